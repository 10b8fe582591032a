/*
 * Implements ILotteryApi by sending GET requests through HttpDownload.requestJsonStr with a fixed
 * versionNum and the client id read from the SdcardDao singleton. The returned text is handed to
 * Lottery.parse or Result.parse. The DAO is fetched once in the constructor, so a Context is
 * needed at creation as well as on each call.
 */
package com.alnedex.piflow.download;

import android.content.Context;

import com.alnedex.piflow.dao.SdcardDao;
import com.alnedex.piflow.entity.model.Lottery;
import com.alnedex.piflow.entity.model.acount.Result;

import java.io.IOException;
import java.util.HashMap;
import java.util.Map;

import org.apache.commons.httpclient.HttpException;
import org.json.JSONException;

/**
 * 玩游戏和抽奖api的实现
 */
public class LotteryApiImpl implements ILotteryApi {
    private SdcardDao sdcardDao;
    public LotteryApiImpl(Context context){
        sdcardDao=SdcardDao.getInstance(context);
    }

    @Override
    public Lottery getLottery(Context context) throws HttpException, IOException, JSONException {
        Lottery lottery=null;
        // The id is sent as the DAO returns it, with no default, and makeURL would send a null
        // value as the text "null".
        String clientId=sdcardDao.getClientId();
        Map<String, Object> params=new HashMap<String, Object>();
        params.put("versionNum", "1.0.1");
        params.put("clientId", clientId);
        // requestJsonStr may return "hasNotNetwork" instead of JSON, and that text goes straight
        // to Lottery.parse.
        String jsonStr= HttpDownload.requestJsonStr(context, ParseDownloadJson.getGameMsgAction(), params, null, HttpDownload.METHOD_GET);
        lottery=Lottery.parse(jsonStr);
        return lottery;
    }
    @Override
    public Result getPrize(Context context,String gameId, String phone)
            throws HttpException, IOException, JSONException {
        Result prize=null;
        String clientId=sdcardDao.getClientId();
        Map<String, Object> params=new HashMap<String, Object>();
        params.put("versionNum", "1.0.1");
        params.put("clientId", clientId);
        params.put("gameId", gameId);
        // makeURL does not encode values, so gameId and phone go into the query exactly as given.
        params.put("phone", phone);
        String jsonStr= HttpDownload.requestJsonStr(context, ParseDownloadJson.getPrizeAction(), params, null, HttpDownload.METHOD_GET);
        prize=Result.parse(jsonStr);

        return  prize;
    }
}
