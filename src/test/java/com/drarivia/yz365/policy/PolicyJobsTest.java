package com.drarivia.yz365.policy;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.drarivia.yz365.R;
import com.drarivia.yz365.function.YuBaoDan.activity.YuChengBaoActivity;
import com.drarivia.yz365.host.AppTest;

import org.junit.Test;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** Jobs 24-31 (inventory/jobs.md, group C) from the program's start, against the server stand-in. */
public class PolicyJobsTest extends AppTest {
    static final String PASSWORD = "PASSWORD_PLACEHOLDER";

    private void openList(String mobile, String password) {
        login(mobile, password);
        phone.tap("投保清单");
    }

    /** The texts of every row of a list (each row bound in turn), rows separated by " | ". */
    static String rows(RecyclerView rv) {
        StringBuilder b = new StringBuilder();
        RecyclerView.Adapter a = rv.getAdapter();
        for (int i = 0; i < a.getItemCount(); i++) {
            RecyclerView.ViewHolder h = a.createViewHolder(rv, a.getItemViewType(i));
            a.bindViewHolder(h, i);
            texts(h.itemView, b);
            b.append(" | ");
        }
        return b.toString();
    }

    private static void texts(View v, StringBuilder b) {
        if (v.getVisibility() != View.VISIBLE) return;
        if (v instanceof TextView) b.append(((TextView) v).getText()).append(' ');
        if (v instanceof ViewGroup) for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) texts(((ViewGroup) v).getChildAt(i), b);
    }

    @Test
    public void job24_policyListShowsTheRegionsPolicies() {
        openList("13800000001", PASSWORD);
        assertEquals(YuChengBaoActivity.class, phone.activity().getClass());
        RecyclerView rv = phone.activity().findViewById(R.id.lv_search_YuChengBao);
        String t = rows(rv);
        assertTrue(t, t.contains("4 生猪 PSD2025370102000103 2099-12-31 东村生猪联保 150 地区联保 item_yuchengbao_lbh")
                && t.contains("2  PSD2025370102000102 2099-12-31 李大山 20 投保户 item_yuchengbao_edit")
                && t.contains("0 生猪 PSD2025370102000101 2099-12-31 王建国 50 养殖场 item_yuchengbao_edit"));
    }
}
