package com.umeng.socialize;

import android.app.Activity;

import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;
import com.umeng.socialize.media.UMWeb;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

/**
 * Stand-in for the Umeng share SDK. There is no share board and no platform client here: open()
 * tells the listener onStart, shares to the first platform of the display list, keeps the share in
 * SHARED and reports onResult.
 */
public class ShareAction {

    /** Every share made through open(), oldest first. */
    public static final List<ShareAction> SHARED = Collections.synchronizedList(new ArrayList<ShareAction>());

    private final Activity activity;
    private String text;
    private UMWeb web;
    private UMImage image;
    private List<SHARE_MEDIA> displayList = Arrays.asList(SHARE_MEDIA.values());
    private UMShareListener callback;
    private SHARE_MEDIA platform;

    public ShareAction(Activity activity) {
        this.activity = activity;
    }

    public ShareAction withText(String text) {
        this.text = text;
        return this;
    }

    public ShareAction withMedia(UMWeb web) {
        this.web = web;
        return this;
    }

    public ShareAction withMedia(UMImage image) {
        this.image = image;
        return this;
    }

    public ShareAction setDisplayList(SHARE_MEDIA... platforms) {
        this.displayList = Arrays.asList(platforms);
        return this;
    }

    public ShareAction setCallback(UMShareListener callback) {
        this.callback = callback;
        return this;
    }

    public void open() {
        platform = displayList.get(0);
        if (callback != null) {
            callback.onStart(platform);
        }
        SHARED.add(this);
        if (callback != null) {
            callback.onResult(platform);
        }
    }

    public String getText() {
        return text;
    }

    public UMWeb getWeb() {
        return web;
    }
}
