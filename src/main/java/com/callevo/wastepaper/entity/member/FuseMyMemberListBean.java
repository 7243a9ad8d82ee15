package com.callevo.wastepaper.entity.member;

import com.callevo.wastepaper.entity.ResultBean;

import java.util.List;

/** The user's package memberships (/mine/getMemberFuseList). */
public class FuseMyMemberListBean extends ResultBean<List<FuseMyMemberBean>> {
}
