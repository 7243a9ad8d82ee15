package com.callevo.wastepaper;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.callevo.wastepaper.ui.activity.supply.SupplyDemandListActivity;
import com.callevo.wastepaper.ui.fragment.mine.HomePageFragment;
import com.callevo.wastepaper.ui.fragment.mine.OfferFragment;
import com.callevo.wastepaper.ui.fragment.mine.SupplyDemandFragment;

import org.junit.Test;


import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** The paging rule of the lists: page 0 first, the next page appended at the list's end, none after the last. */
public class PagingTest extends AppTestCase {

    @Test
    public void demandTabLoadsNextPageAtEndAndStopsAtLast() throws Exception {
        addPosts("4", 10);
        MainActivity main = loginFromStart("13800000002");
        tap(main, R.id.id_ll_supply_demand);
        RecyclerView list = null;
        for (Fragment f : main.getSupportFragmentManager().getFragments()) {
            if (f instanceof SupplyDemandFragment) {
                list = f.getView().findViewById(R.id.id_recycler_view_demand_supply);
            }
        }
        RecyclerView rows = list;
        waitUntil("page 0", () -> count(rows) == 10);
        // Page 1 first fails with an error code; the next pull asks for it again.
        call("/test/fail?path=/supply/getList&code=500");
        rows.scrollBy(0, 100000);
        loadMoreUntil(rows, 12);
        // Page 2 now has a post, but page 1 was the last when loaded: no more requests.
        addPosts("4", 9);
        assertEquals(21, JSON.parseObject(call("/supply/getList?supplyType=4")).getJSONObject("data").getIntValue("totalElements"));
        rows.scrollBy(0, 100000);
        pause(1500);
        assertEquals(12, count(rows));
    }

    @Test
    public void supplyListAsksAgainForAPageThatFailedToLoad() throws Exception {
        addPosts("2", 10);
        MainActivity main = loginFromStart("13800000002");
        tap(page(main, HomePageFragment.class).findViewById(R.id.id_ll_supply));
        RecyclerView rows = next(main, SupplyDemandListActivity.class).findViewById(R.id.id_recycler_view_demand_supply);
        waitUntil("page 0", () -> count(rows) == 10);
        call("/test/fail?path=/supply/getList");
        rows.scrollBy(0, 100000);
        loadMoreUntil(rows, 12);
    }

    /** A page of offers that failed, by an error answer or over the network, is asked for by the next load-more. */
    @Test
    public void failedOfferPageIsAskedForAgain() throws Exception {
        String token = token("13800000002");
        for (int i = 0; i < 61; i++) {
            asAdmin(token, "/price/add?category=1&title=paging" + i);
        }
        MainActivity main = loginFromStart("13800000002");
        tap(main, R.id.id_ll_offer);
        RecyclerView rows = page(main, OfferFragment.class).findViewById(R.id.id_recycler_view_offer);
        waitUntil("page 0", () -> count(rows) == 30);
        String[] failures = {"&code=500", ""};
        int[] expected = {60, 65};
        for (int i = 0; i < 2; i++) {
            call("/test/fail?path=/price/getList" + failures[i]);
            rows.scrollBy(0, 100000);
            loadMoreUntil(rows, expected[i]);
        }
    }

    /** Pulls up at the list's end again and again, as a person does after a failed load, until it holds n rows. */
    private static void loadMoreUntil(RecyclerView rows, int n) {
        waitUntil(n + " rows", () -> {
            if (count(rows) != n) {
                rows.scrollBy(0, -100);
                rows.scrollBy(0, 100000);
            }
            return count(rows) == n;
        });
    }

    /** Publishes n posts of a supply type ("2" supply, "4" demand) as the admin and lets them through review. */
    private static void addPosts(String supplyType, int n) throws Exception {
        String token = token("13800000001");
        for (int i = 0; i < n; i++) {
            assertTrue(asAdmin(token, "/supply/add?supplyType=" + supplyType + "&categoryId=11&title=paging" + i).contains("\"32\""));
        }
        StringBuilder ids = new StringBuilder();
        for (Object s : JSON.parseObject(asAdmin(token, "/admin/supply/getList?supplyType=" + supplyType + "&status=32&title=paging&size=50"))
                .getJSONObject("data").getJSONArray("content")) {
            ids.append(((JSONObject) s).getString("id")).append(',');
        }
        asAdmin(token, "/supply/enable?ids=" + ids);
    }

    private static String asAdmin(String token, String path) throws Exception {
        String answer = call(token, path);
        assertTrue(answer, answer.contains("\"000\""));
        return answer;
    }
}
