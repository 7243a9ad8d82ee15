package com.callevo.wastepaper.entity.news;

import com.callevo.wastepaper.entity.PageBean;
import com.callevo.wastepaper.entity.ResultBean;

/** A page of news (/news/getList). */
public class NewsListBean extends ResultBean<PageBean<NewsBean>> {
}
