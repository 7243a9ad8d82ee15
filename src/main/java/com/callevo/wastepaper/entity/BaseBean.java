package com.callevo.wastepaper.entity;

/**
 * An answer whose data is read as text (a URL, an order number, a pay order string, a status
 * code such as "32"); any other JSON value arrives as its JSON text.
 */
public class BaseBean extends ResultBean<String> {
}
