/*
 * Shows a result page that lists per-app launch counts below an ad row and the ring chart, and
 * requests an exit ad when the page is left. start passes a mode. onCreate preloads ads 48 and 49
 * when the mode is 48, or ads 50 and 51 otherwise. It finishes at once if the page was shown under
 * ten seconds ago, the keyguard is locked or LockScreenManager is showing. Otherwise it records
 * the show time, sets up the list and posts adapter creation. The same mode choice picks the
 * inline ad, the exit ad and the ad released in onDestroy.
 */
package com.zalrevan.exquisites.messenger.outers.statistic;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.support.v7.widget.DividerItemDecoration;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.zalrevan.exquisites.messenger.Fragment.CountFragment;
import com.zalrevan.exquisites.messenger.R;
import com.zalrevan.exquisites.messenger.StatisticEntry;
import com.zalrevan.exquisites.messenger.activity.HomeActivity;
import com.zalrevan.exquisites.messenger.outers.lock.LockScreenManager;
import com.obnolix.analytics.AppPrefs;
import com.obnolix.util.BaseActivity;
import com.obnolix.util.LockScreenUtils;
import com.obnolix.ads.cache.AdManager;
import com.obnolix.z.appouters.StringDecoder;
import com.obnolix.z.info.LocationInfoBean;
import com.obnolix.z.service.TreasureCacheService;
import com.umeng.analytics.MobclickAgent;

import java.lang.reflect.Field;
import java.nio.InvalidMarkException;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class StatisticResultActivity extends BaseActivity {


    /**
     * Defaults to 48 and is overwritten from the intent extra in onCreate, which also defaults to
     * 48.
     */
    private int mode = 48;

    /**
     * Starting an activity from a context that is not an Activity requires FLAG_ACTIVITY_NEW_TASK,
     * so the flag is added only in that case. The caller's stack trace is then logged at debug
     * level.
     */
    public static void start(Context context, int mode) {
        Intent starter = new Intent(context, StatisticResultActivity.class);
        starter.putExtra(StringDecoder.decode(""), mode);
        if (!(context instanceof Activity)) {
            starter.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(starter);
        try {
            Log.d(StringDecoder.decode(""), Log.getStackTraceString(new Throwable()));
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    private RecyclerView recyclerView;
    private PackageManager packageManager;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Any extra value other than 48 takes the 50/51 branch.
        mode = getIntent().getIntExtra(StringDecoder.decode(""), 48);
        if (mode == 48) {
            TreasureCacheService.preloadAd(48);
            TreasureCacheService.preloadAd(49);
        } else {
            TreasureCacheService.preloadAd(50);
            TreasureCacheService.preloadAd(51);
        }
        // The ads are already preloaded before this check, so they load even when the page closes
        // at once. Example: a last show at t and now at t+4000 ms gives 4000 < 10000, so the page
        // finishes. After finish, onDestroy still runs and releases the inline ad.
        long sinceLastShow = System.currentTimeMillis() - AppPrefs.getLastShowTime(getApplicationContext());
        if (sinceLastShow < 10 * 1000 || LockScreenUtils.isKeyguardLocked(getApplicationContext()) || LockScreenManager.isShowing) {
            finish();
            return;
        }
        // Both timestamps are written only when the page is actually shown. That is what makes the
        // ten-second window count from the last visible show.
        AppPrefs.setLastShowTime(getApplicationContext(), System.currentTimeMillis());
        AppPrefs.setLastEventTime(getApplicationContext(), System.currentTimeMillis());
        setContentView(R.layout.activity_statistic_result);

        packageManager = getPackageManager();
        recyclerView = (RecyclerView) findViewById(R.id.recyclerView);
        LinearLayoutManager layoutManager = new LinearLayoutManager(getApplicationContext());
        recyclerView.setLayoutManager(layoutManager);
        GradientDrawable dividerDrawable = new GradientDrawable();
        dividerDrawable.setShape(GradientDrawable.RECTANGLE);
        dividerDrawable.setColor(Color.GRAY);
        // Only the 1-pixel height matters here. DividerItemDecoration takes the line's thickness
        // from the drawable's intrinsic height and spans the list's width itself.
        dividerDrawable.setSize(recyclerView.getMeasuredWidth(), 1);
        DividerItemDecoration itemDecorator = new DividerItemDecoration(getApplicationContext(), LinearLayoutManager.VERTICAL);
        // swap the decoration's private divider drawable for the gray line
        try {
            // If the field lookup or the write fails, the exception is only printed and the
            // decoration keeps its default divider.
            Field mDivider = itemDecorator.getClass().getDeclaredField(StringDecoder.decode(""));
            mDivider.setAccessible(true);
            mDivider.set(itemDecorator, dividerDrawable);
        } catch (NoSuchFieldException e) {
            e.printStackTrace();
        } catch (IllegalAccessException e) {
            e.printStackTrace();
        }

        recyclerView.addItemDecoration(itemDecorator);
        // Adapter creation, which reads the database, runs as a later main-thread message after
        // onCreate returns.
        new Handler().post(new Runnable() {
            @Override
            public void run() {
                setupAdapter();
            }
        });

        // Sends an analytics event carrying the device location and a label that depends on the
        // mode.
        LocationInfoBean locationInfoBean = new LocationInfoBean(this);
        Map<String, String> map = new HashMap<>();
        map.put(StringDecoder.decode(""), locationInfoBean.getLocation());
        map.put(StringDecoder.decode(""), mode == 48 ? StringDecoder.decode("") : StringDecoder.decode(""));
        MobclickAgent.onEvent(this, StringDecoder.decode("") + this.getClass().getSimpleName() + StringDecoder.decode(""), map);
        try {
            Log.d(StringDecoder.decode(""), Log.getStackTraceString(new InvalidMarkException()));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Up navigation opens HomeActivity, finishes this page, and then requests the exit ad before
     * falling through to the default handling.
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case android.R.id.home:
                startActivity(new Intent(this, HomeActivity.class));
                finish();
                showExitAd();
                break;
        }

        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onBackPressed() {
        // HomeActivity is started before the default back handling finishes this page. The exit ad
        // is requested afterwards.
        startActivity(new Intent(this, HomeActivity.class));
        super.onBackPressed();
        showExitAd();
    }

    private void setupAdapter() {
        // Entries are read once and captured by the adapter, so the list does not change until
        // setupAdapter runs again. The chart row rereads the database on its own.
        final List<StatisticEntry> entries = AppUsageStats.getUsageList(getApplicationContext());
        if (recyclerView != null) {
            // row 0: ad, row 1: chart, the rest: one row per app
            recyclerView.setAdapter(new RecyclerView.Adapter<RecyclerView.ViewHolder>() {
                @Override
                public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
                    if (viewType == 0) {
                        return new AdViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_app_result_ad, parent, false), mode);
                    } else if (viewType == 1) {
                        return new ChartViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_app_result_chart, parent, false));
                    } else {
                        return new AppViewHolder(LayoutInflater.from(parent.getContext())
                                .inflate(R.layout.item_app_result_usage, parent, false), packageManager);
                    }
                }

                @Override
                public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
                    int type = getItemViewType(position);
                    if (type == 0) {
                        ((AdViewHolder) holder).showAd();
                    } else if (type != 1) {
                        // Rows 0 and 1 are the ad and the chart, so row 2 maps to entries[0].
                        final StatisticEntry entry = entries.get(position - 2);
                        ((AppViewHolder) holder).bind(entry);
                        ((AppViewHolder) holder).itemView.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(final View view) {
                                // When requestAd returns false, the app is launched right away.
                                // Otherwise the launch waits for onClosed, which also releases ad
                                // 8 and preloads it again for the next tap.
                                if (!TreasureCacheService.requestAd(8, view.getContext(), new AdManager.ClosedListener() {

                                    @Override
                                    public void onClosed() {
                                        CountFragment.launchApp(view.getContext(), entry.getKey());
                                        TreasureCacheService.releaseAd(8);
                                        TreasureCacheService.preloadAd(8);
                                    }
                                })) {
                                    CountFragment.launchApp(view.getContext(), entry.getKey());
                                }
                            }
                        });
                    }

                }

                @Override
                public int getItemCount() {
                    // Adds the ad and chart rows, so an empty list still shows two rows.
                    return entries.size() + 2;
                }

                @Override
                public int getItemViewType(int position) {
                    if (position == 0) {
                        return 0;
                    } else if (position == 1) {
                        return 1;
                    } else {
                        return 2;
                    }
                }
            });
        }
    }

    @Override
    protected void onResume() {
        try {
            Log.d(StringDecoder.decode(""), Log.getStackTraceString(new Throwable()));
        } catch (Exception e) {
            e.printStackTrace();
        }
        super.onResume();
    }

    @Override
    protected void onDestroy() {
        // Only the inline ad of this mode is released here. The exit ads are released and
        // preloaded in their own close callbacks.
        TreasureCacheService.releaseAd(mode == 48 ? 48 : 50);
        try {
            Log.d(StringDecoder.decode(""), Log.getStackTraceString(new Throwable()));
        } catch (Exception e) {
            e.printStackTrace();
        }
        super.onDestroy();


    }

    /**
     * Passes the application context, which outlives this finishing activity. Ad 49 belongs to
     * mode 48 and ad 51 to every other mode.
     */
    private void showExitAd() {
        if (mode == 48) {
            TreasureCacheService.requestAd(49, getApplicationContext(), new AdManager.ClosedListener() {

                @Override
                public void onClosed() {
                    TreasureCacheService.releaseAd(49);
                    TreasureCacheService.preloadAd(49);
                }
            });
        } else {
            TreasureCacheService.requestAd(51, getApplicationContext(), new AdManager.ClosedListener() {

                @Override
                public void onClosed() {
                    TreasureCacheService.releaseAd(51);
                    TreasureCacheService.preloadAd(51);
                }
            });
        }
    }

    /**
     * Its itemView field and the inherited ViewHolder.itemView hold the same view.
     */
    public static class AppViewHolder extends RecyclerView.ViewHolder {
        View itemView;
        ImageView logoView;
        TextView nameView;
        TextView countView;
        private final PackageManager packageManager;

        public AppViewHolder(View itemView, PackageManager packageManager) {
            super(itemView);
            this.itemView = itemView;
            logoView = (ImageView) this.itemView.findViewById(R.id.logo);
            nameView = (TextView) this.itemView.findViewById(R.id.app_name);
            countView = (TextView) this.itemView.findViewById(R.id.launch_count);
            this.packageManager = packageManager;
        }

        /**
         * Looks up the label and icon by package name. If the package is not installed, it shows
         * the raw key and the default activity icon instead. The count is set in both cases.
         */
        void bind(StatisticEntry entry) {
            try {
                ApplicationInfo info = packageManager.getApplicationInfo(entry.getKey(), PackageManager.GET_META_DATA);
                nameView.setText(packageManager.getApplicationLabel(info));
                Drawable logo = packageManager.getApplicationIcon(info);
                logoView.setImageDrawable(logo);
            } catch (PackageManager.NameNotFoundException e) {
                nameView.setText(entry.getKey());
                logoView.setImageDrawable(packageManager.getDefaultActivityIcon());
                e.printStackTrace();
            }

            countView.setText(entry.getCount() + "");
        }
    }

    /**
     * showAd runs on every bind of row 0, placing ad 48 or 50 into the container according to the
     * mode given at creation.
     */
    public static class AdViewHolder extends RecyclerView.ViewHolder {
        private final FrameLayout adContainer;
        private final int mode;

        public AdViewHolder(View itemView, int mode) {
            super(itemView);
            adContainer = (FrameLayout) itemView.findViewById(R.id.ad_container);
            this.mode = mode;
        }

        public void showAd() {
            if (mode == 48) {
                TreasureCacheService.showAd(48, adContainer);
            } else {
                TreasureCacheService.showAd(50, adContainer);
            }
        }
    }

    /**
     * Has no bind step. The Chart in its layout reads and draws the statistics by itself.
     */
    public static class ChartViewHolder extends RecyclerView.ViewHolder {

        public ChartViewHolder(View itemView) {
            super(itemView);
        }
    }
}
