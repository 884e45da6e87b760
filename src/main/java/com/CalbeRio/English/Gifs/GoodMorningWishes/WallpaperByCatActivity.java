package com.CalbeRio.English.Gifs.GoodMorningWishes;

import app.config.AppConfig;

// The items of the category in the "cid" extra, titled with "cname".
public class WallpaperByCatActivity extends SearchWallActivity
{
    @Override
    public String getListTitle()
    {
        return getIntent().getStringExtra("cname");
    }

    @Override
    public String getListUrl()
    {
        return AppConfig.baseUrl + AppConfig.catWallApiUrl + getIntent().getStringExtra("cid");
    }
}
