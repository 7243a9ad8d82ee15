package com.callevo.wastepaper.ui.fragment.card;

/**
 * 名片详情 - 供应: the card owner's posts of supply type "2".
 */
public class CardSupplyFragment extends CardSupplyDemandFragment {

    public CardSupplyFragment() {
        this(null);
    }

    public CardSupplyFragment(String userId) {
        super(userId, "2");
    }
}
