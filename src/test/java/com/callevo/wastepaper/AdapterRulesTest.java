/*
 * Checks the app's adapters row by row. Each test gets its beans either from JSON returned by the
 * call helper or from inline JSON, binds every row through bind(), and asserts on text, text
 * colour, visibility or background. The rules covered are coupon colours by state, order
 * confirmation, the five-minute gap before a notice time shows, business-card backgrounds and
 * offers, and the video cell of posts without pictures.
 */
package com.callevo.wastepaper;

import android.content.Context;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.TypeReference;
import com.callevo.wastepaper.adapter.businesscard.BusinessCardRecyclerAdapter;
import com.callevo.wastepaper.adapter.mine.CouponsRecyclerAdapter;
import com.callevo.wastepaper.adapter.mine.OrderRecyclerAdapter;
import com.callevo.wastepaper.adapter.notice.NoticeRecyclerAdapter;
import com.callevo.wastepaper.adapter.supply.HomeSupplyDemandRecyclerAdapter;
import com.callevo.wastepaper.adapter.supply.MySupplyDemandRecyclerAdapter;
import com.callevo.wastepaper.adapter.supply.SupplyDemandAdministrationRecyclerAdapter;
import com.callevo.wastepaper.adapter.supply.SupplyDemandRecyclerAdapter;
import com.callevo.wastepaper.entity.PageBean;
import com.callevo.wastepaper.entity.ResultBean;
import com.callevo.wastepaper.entity.businesscard.BusinessCardBean;
import com.callevo.wastepaper.entity.businesscard.BusinessCardListBean;
import com.callevo.wastepaper.entity.mine.CouponsListBean;
import com.callevo.wastepaper.entity.mine.OrderBean;
import com.callevo.wastepaper.entity.notice.NoticeBean;
import com.callevo.wastepaper.entity.supply.SupplyDemandBean;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/** Rows of the app's own adapters, bound from the server's JSON parsed into the beans. */
public class AdapterRulesTest extends AppTestCase {

    /**
     * The Robolectric application inflates the rows and resolves the colours for every test.
     */
    private final Context ctx = RuntimeEnvironment.getApplication();

    /** Creates and binds every row as a RecyclerView would. */
    @SuppressWarnings({"unchecked", "rawtypes"})
    private List<View> bind(RecyclerView.Adapter adapter) {
        // Serves only as the parent for inflation; the rows are never attached to it.
        FrameLayout parent = new FrameLayout(ctx);
        List<View> rows = new ArrayList<>();
        for (int i = 0; i < adapter.getItemCount(); i++) {
            // createViewHolder and bindViewHolder are the calls a RecyclerView itself makes, so
            // each row goes through the adapter's own create and bind code with that position's
            // view type.
            RecyclerView.ViewHolder holder = adapter.createViewHolder(parent, adapter.getItemViewType(i));
            adapter.bindViewHolder(holder, i);
            rows.add(holder.itemView);
        }
        return rows;
    }

    private static String text(View row, int id) {
        // A missing view or a non-TextView makes the test fail with an exception instead of an
        // assertion.
        return ((TextView) row.findViewById(id)).getText().toString();
    }

    private int color(View row, int id) {
        // The resolved colour int, compared below with ctx.getColor of the expected resource.
        return ((TextView) row.findViewById(id)).getCurrentTextColor();
    }

    @Test
    public void usableCouponsAloneGetTheBrightLayout() throws Exception {
        List<View> rows = bind(new CouponsRecyclerAdapter(ctx,
                JSON.parseObject(call(token("13800000002"), "/mine/coupon/getList?page=0&size=20&useStatus="), CouponsListBean.class).getData().getContent()));
        // The account's three coupons are expected in the order used, usable, expired.
        assertEquals(3, rows.size());
        int[] expected = {R.color.gray9, R.color.white, R.color.gray9}; // used, usable, expired
        for (int i = 0; i < 3; i++) {
            assertEquals(ctx.getColor(expected[i]), color(rows.get(i), R.id.id_tv_price));
        }
    }

    @Test
    public void onlyUnconfirmedOrdersOfferConfirming() throws Exception {
        List<OrderBean> orders = JSON.parseObject(call(token("13800000002"), "/mine/order/getList?page=0&size=20"),
                new TypeReference<ResultBean<PageBean<OrderBean>>>() {
                }).getData().getContent();
        List<View> rows = bind(new OrderRecyclerAdapter(ctx, orders));
        for (int i = 0; i < rows.size(); i++) {
            // An empty confirmTime marks an order not yet confirmed, the only kind whose button
            // reads "确认订单" in white.
            boolean open = orders.get(i).getConfirmTime().isEmpty();
            assertEquals(open ? "确认订单" : "已确认", text(rows.get(i), R.id.id_tv_confirm_order));
            assertEquals(ctx.getColor(open ? R.color.white : R.color.gray6), color(rows.get(i), R.id.id_tv_confirm_order));
        }
        // Two orders, one of them open, so both branches of the rule are checked.
        assertEquals(2, rows.size());
        assertEquals(1, orders.stream().filter(o -> o.getConfirmTime().isEmpty()).count());
    }

    @Test
    public void noticeTimeShowsOnlyAfterFiveQuietMinutes() {
        // Gaps to the row before are 4:00, 5:30 and 5:00, so row 0 and row 2 show their time while
        // rows 1 and 3 hide it: exactly five minutes is not enough.
        List<NoticeBean> notices = JSON.parseArray("[{\"id\":\"1\",\"userId\":\"\",\"title\":\"系统通知\",\"content\":\"a\",\"createTime\":\"2026-03-02 10:00:00\"},"
                + "{\"id\":\"2\",\"content\":\"b\",\"createTime\":\"2026-03-02 10:04:00\"},{\"id\":\"3\",\"content\":\"c\",\"createTime\":\"2026-03-02 10:09:30\"},"
                + "{\"id\":\"4\",\"content\":\"d\",\"createTime\":\"2026-03-02 10:14:30\"}]", NoticeBean.class);
        List<View> rows = bind(new NoticeRecyclerAdapter(ctx, notices));
        int[] expected = {View.VISIBLE, View.GONE, View.VISIBLE, View.GONE};
        for (int i = 0; i < 4; i++) {
            assertEquals("row " + i, expected[i], rows.get(i).findViewById(R.id.id_tv_time).getVisibility());
        }
        // Notice text is indented with two full-width spaces.
        assertEquals("　　c", text(rows.get(2), R.id.id_tv_text));
    }

    @Test
    public void cardsTakeFourBackgroundsInTurnAndShowOnlyTheirOffers() throws Exception {
        List<BusinessCardBean> cards = JSON.parseObject(call("/card/getList?page=0&size=20"), BusinessCardListBean.class).getData().getContent();
        assertEquals(3, cards.size());
        // Repeating the first card gives a fourth row, so all four backgrounds are seen.
        cards.add(cards.get(0));
        List<View> rows = bind(new BusinessCardRecyclerAdapter(ctx, cards));
        int[] bg = {R.mipmap.icon_bg_business_card1, R.mipmap.icon_bg_business_card2, R.mipmap.icon_bg_business_card3, R.mipmap.icon_bg_business_card4};
        for (int i = 0; i < 4; i++) {
            // The shadow tells which resource the row's background was loaded from.
            assertEquals("row " + i, bg[i], shadowOf(rows.get(i).findViewById(R.id.id_rl_supply_demand).getBackground()).getCreatedFromResId());
        }
        // 13800000003 offers only demand, 13800000004 only supply
        int[][] shown = {{View.GONE, View.VISIBLE}, {View.VISIBLE, View.GONE}};
        // Rows 1 and 2 each show only the offer their card has.
        for (int i = 0; i < 2; i++) {
            assertEquals(shown[i][0], rows.get(i + 1).findViewById(R.id.id_tv_supply).getVisibility());
            assertEquals(shown[i][1], rows.get(i + 1).findViewById(R.id.id_tv_demand).getVisibility());
        }
        // The address line carries the "地址：" prefix before the region.
        assertEquals("地址：江苏省/苏州市/吴江区", text(rows.get(1), R.id.id_tv_address));
    }

    @Test
    public void postWithVideoAndNoPicturesShowsOnlyTheVideoCell() {
        // A post with a video and a null pic, the case where the picture grid has no images.
        List<SupplyDemandBean> posts = JSON.parseArray("[{\"id\":\"1\",\"title\":\"t\",\"videoUrl\":\"http://x/v.mp4\",\"pic\":null}]", SupplyDemandBean.class);
        // All four post adapters must follow the same rule; the class name in the message tells
        // which one failed.
        for (RecyclerView.Adapter<?> adapter : Arrays.asList(new SupplyDemandRecyclerAdapter(ctx, posts), new HomeSupplyDemandRecyclerAdapter(ctx, posts),
                new MySupplyDemandRecyclerAdapter(ctx, posts), new SupplyDemandAdministrationRecyclerAdapter(ctx, posts))) {
            RecyclerView grid = bind(adapter).get(0).findViewById(R.id.id_recycler_view_picture);
            // The grid must hold exactly one cell, the video's.
            assertEquals(adapter.getClass().getSimpleName(), 1, count(grid));
        }
    }
}
