/*
 * newInstance stores the path in the arguments bundle, and onCreateView builds a ZoomImageView and
 * has Glide load that path into it.
 */
package com.drarivia.yz365.function.siteSurvey.fragment;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.bumptech.glide.Glide;
import com.drarivia.yz365.view.ZoomImageView;

/** One page of the photo pager: the picture at "path" (a file or a URL), zoomable. */
public class PictureSlideFragment extends Fragment {

    public static PictureSlideFragment newInstance(String path) {
        PictureSlideFragment f = new PictureSlideFragment();
        // The path travels in the arguments rather than a field, so the system keeps it when it
        // recreates the fragment.
        Bundle args = new Bundle();
        args.putString("path", path);
        f.setArguments(args);
        return f;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        ZoomImageView image = new ZoomImageView(getActivity());
        // getArguments() is null unless the fragment came from newInstance or was given arguments,
        // and the call would then throw.
        Glide.with(this).load(getArguments().getString("path")).into(image);
        return image;
    }
}
