package com.callevo.wastepaper.entity.member;

import com.callevo.wastepaper.entity.ResultBean;

import java.util.List;

/** The user's memberships (/mine/getMemberList). */
public class MyMemberListBean extends ResultBean<List<MyMemberBean>> {
}
