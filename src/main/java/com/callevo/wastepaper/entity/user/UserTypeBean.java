package com.callevo.wastepaper.entity.user;

import com.callevo.wastepaper.entity.PageBean;
import com.callevo.wastepaper.entity.ResultBean;

/** A page of identities (/user/userType/getList). */
public class UserTypeBean extends ResultBean<PageBean<UserType>> {
}
