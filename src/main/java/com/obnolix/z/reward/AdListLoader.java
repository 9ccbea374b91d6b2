package com.obnolix.z.reward;

import android.content.Context;
import android.util.SparseArray;

import com.obnolix.ads.core.AdConfig;
import com.obnolix.util.R;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.List;

/**
 * Reads each placement's ad configs, in the order they are tried, from res/raw/ad_list.csv:
 * one "placement,adType,subtype,placementId" line a config.
 */
public class AdListLoader {
    private static SparseArray<List<AdConfig>> entries;

    public static synchronized List<AdConfig> getAdEntries(Context context, int type) {
        if (entries == null) {
            entries = load(context);
        }
        return entries.get(type);
    }

    private static SparseArray<List<AdConfig>> load(Context context) {
        SparseArray<List<AdConfig>> result = new SparseArray<>();
        try (BufferedReader reader = new BufferedReader(new InputStreamReader(
                context.getResources().openRawResource(R.raw.ad_list), "UTF-8"))) {
            String line;
            while ((line = reader.readLine()) != null) {
                line = line.trim();
                if (line.isEmpty() || line.startsWith("#")) {
                    continue;
                }
                String[] fields = line.split(",", 4);
                AdConfig config = new AdConfig();
                config.setAdType(Integer.parseInt(fields[1].trim()));
                config.setSubtype(Integer.parseInt(fields[2].trim()));
                config.setPlacementId(fields.length > 3 ? fields[3].trim() : "");
                int placement = Integer.parseInt(fields[0].trim());
                if (result.get(placement) == null) {
                    result.put(placement, new ArrayList<AdConfig>());
                }
                result.get(placement).add(config);
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
        return result;
    }
}
