package com.zalrevan.exquisites.messenger.Fragment;

import android.app.Fragment;
import android.content.res.TypedArray;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.FrameLayout;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;

import com.zalrevan.exquisites.messenger.R;
import com.zalrevan.exquisites.messenger.activity.ExquisiteAppActivity;
import com.obnolix.ads.cache.AdManager;
import com.obnolix.z.appouters.StringDecoder;
import com.obnolix.z.service.TreasureCacheService;

import java.nio.InvalidMarkException;

public class FreedomFragment extends Fragment {
    public static String[] labels;
    public static int[] logoIds;
    public static String[] urls;
    private FrameLayout adContainer;

    private View rootView;

    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        TreasureCacheService.preloadAd(31);
        TreasureCacheService.preloadAd(8);
        labels = getActivity().getResources().getStringArray(R.array.app_labels);
        urls = getActivity().getResources().getStringArray(R.array.app_urls);
        try {
            Log.d(StringDecoder.decode(""), Log.getStackTraceString(new Throwable()));
        } catch (Exception e) {
            e.printStackTrace();
        }
        TypedArray logos = getActivity().getResources().obtainTypedArray(R.array.app_logos);
        logoIds = new int[logos.length()];
        for (int i = 0; i < logos.length(); i++) {
            logoIds[i] = logos.getResourceId(i, R.mipmap.fp_facebook);
        }
        logos.recycle();
    }

    public View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
        rootView = layoutInflater.inflate(R.layout.fragment_freeapps, null);

        adContainer = (FrameLayout) rootView.findViewById(R.id.ad_container);
        GridView gridView = (GridView) rootView.findViewById(R.id.gv_freeapp);
        gridView.setNumColumns(3);
        gridView.setAdapter(new BaseAdapter() {
            public int getCount() {
                return labels.length;
            }

            public Object getItem(int i) {
                return labels[i];
            }

            public long getItemId(int i) {
                return i;
            }

            public View getView(final int position, View view, ViewGroup viewGroup) {
                if(view == null) {
                    view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.item_add_watched_app, viewGroup, false);
                }
                ImageView logo = (ImageView) view.findViewById(R.id.logo);
                TextView appName = (TextView) view.findViewById(R.id.app_name);
                logo.setImageResource(logoIds[position]);
                appName.setText(labels[position]);
                view.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(final View v) {
                        if (!TreasureCacheService.requestAd(8, v.getContext(), new AdManager.ClosedListener(){
                            @Override
                            public void onClosed() {
                                ExquisiteAppActivity.start(v.getContext(), urls[position], labels[position], logoIds[position]);
                                TreasureCacheService.releaseAd(8);
                                TreasureCacheService.preloadAd(8);
                            }
                        })) {
                            ExquisiteAppActivity.start(v.getContext(), urls[position], labels[position], logoIds[position]);
                        }
                    }
                });
                return view;
            }
        });
        return this.rootView;
    }

    public void onResume() {
        super.onResume();
        try {
            Log.d(StringDecoder.decode(""), Log.getStackTraceString(new Throwable()));
        } catch (Exception e) {
            e.printStackTrace();
        }
        TreasureCacheService.showAd(31, adContainer);
    }

    public void onDestroy() {
        super.onDestroy();
        TreasureCacheService.releaseAd(31);
        TreasureCacheService.releaseAd(8);
        try {
            Log.d(StringDecoder.decode(""), Log.getStackTraceString(new InvalidMarkException()));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

}
