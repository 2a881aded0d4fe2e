package com.drarivia.yz365.bean.resultBean;

import com.drarivia.yz365.bean.CollectionMarkListBean;

/** Reply of GetDYJjl: records waiting for handover, in the shape of CollectionMarkListBean. */
public class DaiYiJiaoBean extends CollectionMarkListBean {
}
