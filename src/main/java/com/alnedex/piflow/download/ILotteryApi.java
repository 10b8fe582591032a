/*
 * Contract for the game and prize service. getLottery fetches game data, and getPrize submits a
 * game id and a phone number and returns a parsed Result; both may throw HTTP, IO or JSON
 * exceptions.
 */
package com.alnedex.piflow.download;

import android.content.Context;

import com.alnedex.piflow.entity.model.Lottery;
import com.alnedex.piflow.entity.model.acount.Result;

import java.io.IOException;

import org.apache.commons.httpclient.HttpException;
import org.json.JSONException;

/**
 * lottery access interface
 *
 */
public interface ILotteryApi {

    Lottery getLottery(Context context) throws HttpException, IOException, JSONException;
    Result getPrize(Context context, String gameId, String phone) throws HttpException, IOException, JSONException;
}
