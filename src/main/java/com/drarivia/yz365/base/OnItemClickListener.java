package com.drarivia.yz365.base;

// Same item callbacks as ItemClickListener.
public interface OnItemClickListener extends ItemClickListener {
}
