package com.callevo.wastepaper.ui.fragment.card;

/**
 * 名片详情 - 采购: the card owner's posts of supply type "4".
 */
public class CardDemandFragment extends CardSupplyDemandFragment {

    public CardDemandFragment() {
        this(null);
    }

    public CardDemandFragment(String userId) {
        super(userId, "4");
    }
}
