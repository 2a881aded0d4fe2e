/*
 * Checks joint-insured members and claims from the policy list of the 13800000001 login. The
 * member test takes one member through signing, editing and deleting, then opens the claims screen
 * from the member list. The claims tests search the list for one insured and read claim figures
 * and payment records. One test makes api/GetUnionUserList answer 500 and expects the member
 * screen to stay open with the network tip. Row text is read with rows() and matched by substring,
 * so each expected fragment spells the fields in the order the row shows them.
 */
package com.drarivia.yz365.policy;

import android.support.v7.widget.RecyclerView;

import com.drarivia.yz365.R;
import com.drarivia.yz365.function.YuBaoDan.activity.InfoRegisterActivity;
import com.drarivia.yz365.function.YuBaoDan.activity.LBHShouXinBanActivity;
import com.drarivia.yz365.function.YuBaoDan.activity.LianBaoHuActivity;
import com.drarivia.yz365.function.claims.ClaimsDetailActivity;
import com.drarivia.yz365.function.claims.ClaimsRecordActivity;
import com.google.gson.JsonObject;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** Jobs 28 (joint-insured members) and 29 (claims history) from the program's start, against the server stand-in. */
public class MemberClaimsTest extends PolicyTest {

    private String members() {
        // Reads the member list of the activity in front, so it only works while LianBaoHuActivity
        // is shown.
        return rows(phone.activity().findViewById(R.id.lv_search_LianBaoHu));
    }

    @Test
    public void job28_membersAreSignedEditedDeletedAndTheirClaimsShown() {
        openList("13800000001", PolicyJobsTest.PASSWORD);
        phone.tap("联保户");
        assertEquals(LianBaoHuActivity.class, phone.activity().getClass());
        String m = members();
        // The joined row text is the assertion message, so a failure prints what was actually
        // read.
        assertTrue(m, m.contains("王建国 30 0") && m.contains("张卫东 120 4"));
        phone.tap("btn_item_more");
        phone.tap("tv_ming");
        assertEquals(LBHShouXinBanActivity.class, phone.activity().getClass());
        phone.swipe("handwriteview");
        phone.tap("tv_save");
        assertEquals(LianBaoHuActivity.class, phone.activity().getClass());
        // The later asserts read this same object after the edit and the delete without fetching
        // it again, which only works if held() gives the stored object itself.
        JsonObject member = held("policies", "ID", "3004");
        String sign = member.getAsJsonArray("ListSign").get(0).getAsJsonObject().get("SIGNPHOTO").getAsString();
        // The signature link must point at the server's files endpoint under the register/ key
        // prefix.
        assertTrue(sign, sign.startsWith(phone.server.url() + "files?key=register/"));

        phone.tap("编辑");
        assertEquals(InfoRegisterActivity.class, phone.activity().getClass());
        fix();
        phone.type("et_number_base_info", "36");
        phone.tap("btn_upload_info_register");
        phone.tap("确定");
        assertEquals(36, member.get("INSUREDQTY").getAsInt());
        // Editing the quantity must keep the member tied to the collective policy 3003.
        assertEquals("3003", member.get("UNIONFORMID").getAsString());

        phone.tap("btn_item_more");
        phone.tap("删除");
        assertTrue(phone.texts().contains("确定要删除该保单吗？"));
        phone.tap("确定");
        assertEquals("删除成功", ShadowToast.getTextOfLatestToast());
        // Deleting only sets ISDELETE to 1 on the record, and the member list drops to one row.
        assertEquals(1, member.get("ISDELETE").getAsInt());
        assertEquals(1, ((RecyclerView) phone.activity().findViewById(R.id.lv_search_LianBaoHu)).getAdapter().getItemCount());

        phone.tap("理赔");
        assertEquals(ClaimsDetailActivity.class, phone.activity().getClass());
        String c = rows(phone.activity().findViewById(R.id.rv_claims));
        // The claims screen for the remaining member must show its claim sum and both percentages.
        assertTrue(c, c.contains("张卫东") && c.contains("￥1600.0") && c.contains("1.67%"));
    }

    /** Job 28 when the server answers the member list with an HTTP error: the list screen stays open with a tip. */
    @Test
    public void job28_aServerErrorOnTheMembersKeepsTheScreen() {
        openList("13800000001", PolicyJobsTest.PASSWORD);
        phone.server.on("api/GetUnionUserList", r -> new standin.StandIn.Reply(500, "text/plain", new byte[0]));
        phone.tap("联保户");
        assertEquals(LianBaoHuActivity.class, phone.activity().getClass());
        assertEquals("请检查网络", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void job29_claimsOfAPolicyAndTheirPayments() {
        openList("13800000001", PolicyJobsTest.PASSWORD);
        phone.type("et_search_YuChengBao", "李大山");
        phone.tap("tv_search_YuChengBao");
        phone.tap("理赔");
        assertEquals(ClaimsDetailActivity.class, phone.activity().getClass());
        String c = rows(phone.activity().findViewById(R.id.rv_claims));
        // The row must carry the policy number, the 20 insured head, the claim total and both
        // percentages.
        assertTrue(c, c.contains("保单号：PSD2025370102000102") && c.contains("20头") && c.contains("￥2950.0") && c.contains("10.00%") && c.contains("9.83%"));
        phone.tap("rel_claims_detail");
        assertEquals(ClaimsRecordActivity.class, phone.activity().getClass());
        String r = phone.texts();
        // Each payment shows its amount and time; 1500.0 plus 1450.0 makes the 2950.0 total seen
        // on the claims row.
        assertTrue(r, r.contains("￥1500.0") && r.contains("2025-05-10 14:00:00") && r.contains("￥1450.0") && r.contains("2025-08-20 09:00:00"));
    }

    @Test
    public void job29_aPolicyWithoutClaimsShowsNone() {
        openList("13800000001", PolicyJobsTest.PASSWORD);
        phone.type("et_search_YuChengBao", "王建国");
        phone.tap("tv_search_YuChengBao");
        phone.tap("理赔");
        String c = rows(phone.activity().findViewById(R.id.rv_claims));
        // A policy without claims still shows a row, with zero amount and zero percentage, and its
        // record list has no entries.
        assertTrue(c, c.contains("￥0.0") && c.contains("0.00%"));
        phone.tap("rel_claims_detail");
        assertEquals(ClaimsRecordActivity.class, phone.activity().getClass());
        assertEquals(0, ((android.widget.ListView) phone.activity().findViewById(R.id.lv_record_claims)).getAdapter().getCount());
    }
}
