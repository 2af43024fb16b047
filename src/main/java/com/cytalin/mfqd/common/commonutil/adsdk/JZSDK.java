/*
 * Keeps one ad configuration for the whole process. getInstance returns the singleton held by a
 * nested class. The first getGameInfo call sets the app credentials and host, then calls
 * initAdInfoList to attach the advertiser list, and later calls return the same cached object.
 * initAdInfoList writes into the gameAdInfo field, so it needs getGameInfo to have created that
 * object first.
 */
package com.cytalin.mfqd.common.commonutil.adsdk;

import com.prisatra.sdk.gamesdk.AdInfo;
import com.prisatra.sdk.gamesdk.GameAdInfo;

import java.util.ArrayList;
import java.util.List;

public class JZSDK {

    private GameAdInfo gameAdInfo;

    /**
     * The holder class is initialised only on the first getInstance call, and class initialisation
     * runs once, so INSTANCE is built exactly once and only when first needed.
     */
    private static class ClassHolder {
        private final static JZSDK INSTANCE = new JZSDK();
    }

    /**
     * 获取实例对象
     */
    public static JZSDK getInstance() {
        return JZSDK.ClassHolder.INSTANCE;
    }


    public GameAdInfo getGameInfo() {
        // The configuration is built only on the first call; afterwards the same object is
        // returned.
        if (gameAdInfo == null) {
            gameAdInfo = new GameAdInfo();
            gameAdInfo.setAppId("YOUR_GAME_APP_ID");
            gameAdInfo.setClientId("YOUR_CLIENT_ID");
            gameAdInfo.setClientSecret("YOUR_CLIENT_SECRET");
            gameAdInfo.setHost("http://game.prisatra.net");
            // Must run after gameAdInfo is assigned, because initAdInfoList writes the ad list
            // into that field.
            initAdInfoList();
        }
        return gameAdInfo;
    }


    public void initAdInfoList() {


        // Two entries are built: advertiser id 1 and advertiser id 2. Each has its own app id and
        // its own vertical and horizontal reward-video ids.
        List<AdInfo> adInfoList = new ArrayList<AdInfo>();
        AdInfo adInfo = new AdInfo();
        adInfo.setAppName("魔方趣点");
        adInfo.setAppId("YOUR_TOUTIAO_APP_ID");
        adInfo.setAdvertiserId(1);
        adInfo.setRewardVideoVerticalId("YOUR_TOUTIAO_REWARD_VIDEO_VERTICAL_ID");
        adInfo.setRewardVideoHorizontalId("YOUR_TOUTIAO_REWARD_VIDEO_HORIZONTAL_ID");


        adInfoList.add(adInfo);

        // The variable now points to a fresh object, so the first entry, already in the list,
        // keeps its values.
        adInfo = new AdInfo();
        adInfo.setAppName("魔方趣点");
        adInfo.setAppId("YOUR_GDT_APP_ID");
        adInfo.setAdvertiserId(2);
        adInfo.setRewardVideoVerticalId("YOUR_GDT_REWARD_VIDEO_VERTICAL_ID");
        adInfo.setRewardVideoHorizontalId("YOUR_GDT_REWARD_VIDEO_HORIZONTAL_ID");

        adInfoList.add(adInfo);
        gameAdInfo.setAdInfoList(adInfoList);
    }


}
