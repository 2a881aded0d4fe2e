package com.drarivia.yz365.bean.resultBean;

import com.drarivia.yz365.bean.CollectionMarkListBean;

/** Reply of GetYJjl: handed-over records, in the shape of CollectionMarkListBean. */
public class YiJiaoJiLuBean extends CollectionMarkListBean {
}
