// Stand-in for SmartRefreshLayout's RefreshLayout.
package com.scwang.smartrefresh.layout.api;

/**
 * Stands in for SmartRefreshLayout's RefreshLayout: the layout as handed to its listeners.
 */
public interface RefreshLayout {
}
