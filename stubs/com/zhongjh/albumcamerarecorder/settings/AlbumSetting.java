// Stand-in for AlbumCameraRecorder's AlbumSetting.
package com.zhongjh.albumcamerarecorder.settings;

import com.zhongjh.albumcamerarecorder.album.filter.BaseFilter;
import com.zhongjh.common.enums.MimeType;

import java.util.ArrayList;
import java.util.List;
import java.util.Set;

/**
 * Stands in for AlbumCameraRecorder's AlbumSetting: the kinds and filters the album lists.
 * Counting badges and original-size options have no part in the stand-in album.
 */
public class AlbumSetting {

    Set<MimeType> types;
    final List<BaseFilter> filters = new ArrayList<>();

    public AlbumSetting(boolean mediaTypeExclusive) {
    }

    public AlbumSetting mimeTypeSet(Set<MimeType> types) {
        this.types = types;
        return this;
    }

    public AlbumSetting countable(boolean countable) {
        return this;
    }

    public AlbumSetting addFilter(BaseFilter filter) {
        filters.add(filter);
        return this;
    }

    public AlbumSetting originalEnable(boolean enable) {
        return this;
    }

    public AlbumSetting maxOriginalSize(int size) {
        return this;
    }
}
