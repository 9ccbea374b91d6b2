package com.obnolix.ads.cache;

import com.obnolix.analytics.DebugLog;
import com.obnolix.ads.core.AdConfig;
import com.obnolix.ads.core.AdUnit;
import com.obnolix.z.appouters.StringDecoder;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;

/**
 * Class to store ready ads in a pool
 */
public class AdPoolCache {

    private static final String TAG = AdPoolCache.class.getSimpleName();
    HashMap<AdConfig, ArrayList<AdUnit>> pools = new HashMap<AdConfig, ArrayList<AdUnit>>();

    ArrayList<AdUnit> getPool(AdConfig config) {
        prune();
        return pools.get(config);
    }

    /**
     * Check the map of ready ads for presence of ad
     */
    boolean hasAvailable(List<AdConfig> list) {
        for (AdConfig config : list) {
            ArrayList<AdUnit> staged = getPool(config);
            if (staged == null) {
                continue;
            }

            for (AdUnit ready : staged) {
                if (config.equals(ready.getConfig())) {
                    if (ready.isUnset()) {
                        return true;
                    }
                }
            }
        }
        return false;
    }

    /**
     * Remove an ad from the cache
     *
     * @param ad ad to remove
     */
    public void removeAd(AdUnit ad) {
        AdConfig config = ad.getConfig();
        ArrayList<AdUnit> adArray = pools.get(config);
        if (adArray != null) {
            adArray.remove(ad);
        }
    }

    /**
     * Add an ad to the pool, add a new pool if no ad pools already exists with the same config
     *
     * @param ad the ad to save
     */
    public void addAd(AdUnit ad) {
        AdConfig config = ad.getConfig();
        ArrayList<AdUnit> adArray = pools.get(config);
        if (adArray == null) {
            adArray = new ArrayList<AdUnit>();
            pools.put(config, adArray);
        }
        adArray.add(ad);
        // Keep each pool within the limit
        prune();
    }

    public void prune() {
        int pruned = 0;
        final int LIMIT = 3;
        for (ArrayList<AdUnit> staged : pools.values()) {
            if (staged == null) {
                continue;
            }
            removeExpired(staged);

            if (staged.size() > LIMIT) {
                Collections.sort(staged, AdUnit.TIME_COMPARATOR);
                for (int i = 0; i < staged.size() && staged.size() > LIMIT; ) {
                    // Ads not shown yet are never pruned
                    if (staged.get(i).getShownTime() == 0) {
                        i++;
                        continue;
                    }

                    staged.remove(i);
                    pruned++;
                }
            }
        }

        if (pruned > 0) {
            DebugLog.logError(TAG, StringDecoder.decode("") + pruned);
        }
    }

    private void removeExpired(ArrayList<AdUnit> list) {
        ArrayList<AdUnit> toRemove = new ArrayList<AdUnit>();
        for (int i = 0; i < list.size(); i++) {
            AdUnit ad = list.get(i);
            if (ad.shouldRefresh()) {
                toRemove.add(ad);
            }
        }

        list.removeAll(toRemove);
    }
}
