package com.zalrevan.exquisites.messenger.Fragment;

import android.app.Fragment;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.v7.widget.DividerItemDecoration;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.zalrevan.exquisites.messenger.R;
import com.zalrevan.exquisites.messenger.StatisticDatabase;
import com.zalrevan.exquisites.messenger.StatisticEntry;
import com.zalrevan.exquisites.messenger.StatisticServiceStarter;
import com.obnolix.ads.cache.AdManager;
import com.obnolix.z.appouters.StringDecoder;
import com.obnolix.z.service.TreasureCacheService;

import java.nio.InvalidMarkException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class CountFragment extends Fragment {
    private View rootView;
    private RecyclerView recyclerView;
    private FrameLayout adContainer;
    private StatisticAdapter adapter;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        TreasureCacheService.preloadAd(8);
        TreasureCacheService.preloadAd(29);
        try {
            Log.d(StringDecoder.decode(""), Log.getStackTraceString(new InvalidMarkException()));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fragment_statistic, null);
        initViews();
        return rootView;
    }

    private void initViews() {
        adContainer = (FrameLayout) rootView.findViewById(R.id.ad_container);
        recyclerView = (RecyclerView) rootView.findViewById(R.id.recycle_view);

        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        recyclerView.addItemDecoration(new DividerItemDecoration(getActivity(), DividerItemDecoration.VERTICAL));

        adapter = new StatisticAdapter();
        recyclerView.setAdapter(adapter);
        try {
            Log.d(StringDecoder.decode(""), Log.getStackTraceString(new InvalidMarkException()));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void refreshData() {
        if (adapter != null) {
            adapter.clearApps();
            adapter.addApps(loadApps());
            adapter.notifyDataSetChanged();
        }
        try {
            Log.d(StringDecoder.decode(""), Log.getStackTraceString(new InvalidMarkException()));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        refreshData();
        try {
            Log.d(StringDecoder.decode(""), Log.getStackTraceString(new Throwable()));
        } catch (Exception e) {
            e.printStackTrace();
        }

        TreasureCacheService.showAd(29, adContainer);
    }

    private List<StatisticEntry> loadApps() {
        StatisticDatabase statisticDatabase = new StatisticDatabase(getActivity());
        try {
            Log.d(StringDecoder.decode(""), Log.getStackTraceString(new InvalidMarkException()));
        } catch (Exception e) {
            e.printStackTrace();
        }
        return statisticDatabase.getAllEntries();
    }

    public static void launchApp(Context context, String pkgName) {
        PackageInfo pInfo = null;

        try {
            pInfo = context.getPackageManager().getPackageInfo(pkgName, 0);
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        if(pInfo != null) {
            Intent launchIntent = new Intent(Intent.ACTION_MAIN, null);
            launchIntent.addCategory(Intent.CATEGORY_LAUNCHER);
            launchIntent.setPackage(pInfo.packageName);
            List<ResolveInfo> apps = context.getPackageManager().queryIntentActivities(launchIntent, 0);
            try {
                ResolveInfo app = apps.iterator().next();
                if (app != null) {
                    String packageName = app.activityInfo.packageName;
                    String name = app.activityInfo.name;
                    Intent startIntent = new Intent(Intent.ACTION_MAIN);
                    startIntent.addCategory(Intent.CATEGORY_LAUNCHER);
                    startIntent.setComponent(new ComponentName(packageName, name));
                    startIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    context.startActivity(startIntent);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }

        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        try {
            Log.d(StringDecoder.decode(""), Log.getStackTraceString(new Throwable()));
        } catch (Exception e) {
            e.printStackTrace();
        }
        TreasureCacheService.releaseAd(29);
        TreasureCacheService.releaseAd(8);
    }

    private static class StatisticViewHolder extends RecyclerView.ViewHolder {
        View itemView;

        private final PackageManager packageManager;

        ImageView logo;
        TextView appName;
        TextView launchPercent;
        TextView launchTime;
        TextView launchCount;
        private final SimpleDateFormat dateFormat;

        public StatisticViewHolder(View itemView) {
            super(itemView);
            this.itemView = itemView;
            packageManager = itemView.getContext().getPackageManager();

            logo = (ImageView) itemView.findViewById(R.id.logo);
            appName = (TextView) itemView.findViewById(R.id.app_name);
            launchPercent = (TextView) itemView.findViewById(R.id.launch_percent);
            launchTime = (TextView) itemView.findViewById(R.id.launch_time);
            launchCount = (TextView) itemView.findViewById(R.id.launch_count);
            dateFormat = new SimpleDateFormat(StringDecoder.decode(""));
        }

        void bind(StatisticEntry item, int totalCount) {
            try {
                ApplicationInfo app = packageManager.getApplicationInfo(item.getKey(),
                        PackageManager.GET_META_DATA);
                appName.setText(packageManager.getApplicationLabel(app));
                Drawable icon = packageManager.getApplicationIcon(app);
                logo.setImageDrawable(icon);
            } catch (PackageManager.NameNotFoundException e) {
                appName.setText(item.getKey());
                logo.setImageDrawable(packageManager.getDefaultActivityIcon());
                e.printStackTrace();
            }
            if (item.getTimestamp() == 0)
                launchTime.setText("");
            else
                launchTime.setText(dateFormat.format(new Date(item.getTimestamp())));

            if (totalCount != 0)
                launchPercent.setText(100 * item.getCount() / totalCount + StringDecoder.decode(""));
            else
                launchPercent.setText(StringDecoder.decode(""));
            launchCount.setText("" + item.getCount());
        }
    }

    private static class StatisticAdapter extends RecyclerView.Adapter {
        List<StatisticEntry> apps = new ArrayList<>();
        int totalCount;

        public void addApps(List<StatisticEntry> apps) {
            this.apps.addAll(apps);

            totalCount = 0;
            for (StatisticEntry entry : this.apps) {
                totalCount += entry.getCount();
            }
        }

        public void clearApps() {
            apps.clear();
        }

        @Override
        public StatisticViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_statistic, null);
            return new StatisticViewHolder(itemView);
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
            StatisticViewHolder myViewHolder = (StatisticViewHolder) holder;
            myViewHolder.bind(apps.get(position), totalCount);
            myViewHolder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(final View v) {
                    final String key = apps.get(position).getKey();
                    StatisticServiceStarter.startStatisticService(v.getContext());
                    // Launch directly when no ad is shown; otherwise launch once the ad is done
                    if (!TreasureCacheService.requestAd(8, v.getContext(), new AdManager.ClosedListener(){
                        @Override
                        public void onClosed() {
                            launchApp(v.getContext(), key);
                            TreasureCacheService.releaseAd(8);
                            TreasureCacheService.preloadAd(8);
                        }
                    })) {
                        launchApp(v.getContext(), key);
                    }
                }
            });
        }

        @Override
        public int getItemCount() {
            return apps.size();
        }
    }
}
