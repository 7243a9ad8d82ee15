package com.callevo.wastepaper.entity;

/** Declared as a field type by OpenMemberCompanyActivity and never read, so it has no members. */
public class SaveAlipayOrderBean {
}
