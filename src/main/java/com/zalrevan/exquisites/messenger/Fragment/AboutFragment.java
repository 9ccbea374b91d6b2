package com.zalrevan.exquisites.messenger.Fragment;

import android.app.Fragment;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.zalrevan.exquisites.messenger.R;
import com.zalrevan.exquisites.messenger.activity.HomeActivity;
import com.zalrevan.exquisites.messenger.MessengerConstants;
import com.obnolix.z.appouters.StringDecoder;
import com.obnolix.z.service.TreasureCacheService;

public class AboutFragment extends Fragment implements View.OnClickListener {
    private FrameLayout adContainer;

    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        TreasureCacheService.preloadAd(32);
        try {
            Log.d(StringDecoder.decode(""), Log.getStackTraceString(new Throwable()));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        try {
            Log.d(StringDecoder.decode(""), Log.getStackTraceString(new Throwable()));
        } catch (Exception e) {
            e.printStackTrace();
        }
        TreasureCacheService.showAd(32, adContainer);
    }

    private void bindViews(View view) {
        adContainer = (FrameLayout) view.findViewById(R.id.ad_container);
        view.findViewById(R.id.rl_feedback).setOnClickListener(this);
        view.findViewById(R.id.rl_privacy).setOnClickListener(this);
        ((TextView) view.findViewById(R.id.tv_verson_number)).setText(getVersionName());
        final ImageView img = (ImageView) view.findViewById(R.id.notification_switch);
        img.setImageResource(PreferenceManager.getDefaultSharedPreferences(view.getContext()).getBoolean(HomeActivity.notificationKey, true) ? R.mipmap.swich_on: R.mipmap.swich_off);
        img.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                final boolean notificationEnabled = PreferenceManager.getDefaultSharedPreferences(v.getContext()).getBoolean(HomeActivity.notificationKey, true);
                if (!notificationEnabled) {
                    HomeActivity.showNotification(v.getContext());
                } else {
                    HomeActivity.cancelNotification(v.getContext());
                }
                img.setImageResource((!notificationEnabled) ? R.mipmap.swich_on: R.mipmap.swich_off);
                PreferenceManager.getDefaultSharedPreferences(v.getContext())
                        .edit()
                        .putBoolean(HomeActivity.notificationKey, !notificationEnabled)
                        .apply();

            }
        });
    }
    public View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
        View view = layoutInflater.inflate(R.layout.activity_about, null);

        try {
            Log.d(StringDecoder.decode(""), Log.getStackTraceString(new Throwable()));
        } catch (Exception e) {
            e.printStackTrace();
        }
        bindViews(view);
        return view;
    }

    public void onDestroy() {
        TreasureCacheService.releaseAd(32);
        super.onDestroy();
        try {
            Log.d(StringDecoder.decode(""), Log.getStackTraceString(new Throwable()));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.rl_privacy :
                try {
                    startActivity(new Intent(StringDecoder.decode(""), Uri.parse(MessengerConstants.privacyPolicyUrl)));
                    System.gc();
                    return;
                } catch (Exception e) {
                    e.printStackTrace();
                    return;
                }
            case R.id.rl_feedback :
                Intent intent = new Intent(StringDecoder.decode(""));
                intent.putExtra(StringDecoder.decode(""), MessengerConstants.feedbackEmail);
                intent.putExtra(StringDecoder.decode(""), "");
                intent.putExtra(StringDecoder.decode(""), MessengerConstants.feedbackEmail);
                intent.putExtra(StringDecoder.decode(""), new String[]{MessengerConstants.feedbackEmail});
                intent.putExtra(StringDecoder.decode(""), "");
                intent.setType(StringDecoder.decode(""));
                startActivity(Intent.createChooser(intent, getString(R.string.chose_the_software_to_send_email)));
                return;
            default :
                return;
        }
    }

    public String getVersionName() {
        PackageManager packageManager = getActivity().getPackageManager();
        try {
            return packageManager.getPackageInfo(getActivity().getPackageName(), 0).versionName;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
            return "";
        }
    }
}
