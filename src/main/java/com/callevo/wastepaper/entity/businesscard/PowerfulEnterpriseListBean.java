package com.callevo.wastepaper.entity.businesscard;

import com.callevo.wastepaper.entity.ResultBean;

import java.util.List;

/** A plain list of business cards (recommended or top manufacturers). */
public class PowerfulEnterpriseListBean extends ResultBean<List<BusinessCardBean>> {
}
