package com.zalrevan.exquisites.messenger;

import android.content.Context;
import android.content.Intent;

import com.zalrevan.exquisites.messenger.outers.lock.SupportService;

public class StatisticServiceStarter {
    public static void startStatisticService(Context context) {
        context.startService(new Intent(context, SupportService.class));
    }
}
