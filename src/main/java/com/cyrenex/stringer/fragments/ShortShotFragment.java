package com.cyrenex.stringer.fragments;

import android.app.Activity;
import android.app.Fragment;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.signature.StringSignature;
import com.cyrenex.stringer.R;

import java.io.File;

/**
 * Shows the short-shot image for one task. Its path (setImagePath or the IMAGE_PATH argument) must
 * be set before the view is created, or no image is loaded.
 */
public class ShortShotFragment extends Fragment {

    private String imagePath;
    Activity activity;
    int taskId;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        if (getArguments() != null) {
            // TASK_ID names the saved scaled file; without arguments taskId stays 0.
            taskId = getArguments().getInt("TASK_ID");
            // IMAGE_PATH is kept in the arguments, so a fragment the system recreates shows it too.
            imagePath = getArguments().getString("IMAGE_PATH", imagePath);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        View rootView = inflater.inflate(R.layout.fragment_banner_short_shot, container, false);

        if (imagePath != null) {

            ImageView image = (ImageView) rootView.findViewById(R.id.banner_shortpic);
            ShortShotTransformation shortShotTransformation = new ShortShotTransformation(this, activity);
            // lastModified is 0 when the file does not exist.
            File file = new File(imagePath);
            Glide.with(this)
                    .load(new File(imagePath))
                    .diskCacheStrategy(DiskCacheStrategy.NONE)
                    .skipMemoryCache(true)
                    .transform(shortShotTransformation)
                    .placeholder(R.drawable.banner_placeholder)
                    .signature(new StringSignature(String.valueOf(file.lastModified())))
                    .into(image);
        }

        return rootView;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Kept as the context the transformation is built with.
        activity = getActivity();
    }

    @Override
    public void onDetach() {
        super.onDetach();
        activity = null;
    }

    public void setImagePath(String imagePath) {
        this.imagePath = imagePath;
    }
}
