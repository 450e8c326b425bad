/*
 * Holds three per-mode scores and a perk balance as doubles, and converts them to and from a JSON
 * object. toJson and fromJson use the same four keys, so a string written by toJson reads back
 * into equal values. fromJson starts from a zeroed instance and fills the fields in key order, so
 * a parse failure or a missing key leaves that field and every later one at zero. Errors are
 * logged rather than thrown.
 */
package com.zalveren.teenpatti.android.score;

import org.json.JSONException;
import org.json.JSONObject;

import com.zalveren.teenpatti.util.ErrorLogger;

public class GameScore {

    private double fireScore = 0;

    private double monkeyScore = 0;

    private double ballScore = 0;

    /**
     * Perks are stored as a double; reviveCost (50) is the price of a revive, and the threshold
     * ReviveOrResultCallback compares against.
     */
    private double perkCount = 0;
    public final int reviveCost = 50;
    public final int maxCount = 100;

    public GameScore() {
        monkeyScore = 0;
        ballScore = 0;
        fireScore = 0;
    }

    /**
     * Never returns null. For example, JSON that lacks "#score_fire#" keeps the monkey and ball
     * values but leaves fire and perk at 0, because getDouble throws at that key and skips the
     * rest.
     */
    public static GameScore fromJson(String json) {
        GameScore gs = new GameScore();
        try {
            JSONObject jo = new JSONObject(json);
            gs.monkeyScore = jo.getDouble("#score_monkey#");
            gs.ballScore = jo.getDouble("#score_ball#");
            gs.fireScore = jo.getDouble("#score_fire#");
            gs.perkCount = jo.getDouble("#perk_count#");
        } catch (JSONException e) {
            ErrorLogger.logException(e);
        } catch (Throwable e) {
            ErrorLogger.logException(e);
        }
        return gs;
    }

    public double getPerkCount() {
        return perkCount;
    }

    /**
     * Adds rather than replaces, so passing a negative amount such as -reviveCost lowers the
     * balance by 50; no bound is applied here.
     */
    public void addPerkCount(double perkCount) {
        this.perkCount += perkCount;
    }

    public double getMonkeyScore() {
        return monkeyScore;
    }

    public void setMonkeyScore(double score) {
        this.monkeyScore = score;
    }

    public double getFireScore() {
        return fireScore;
    }

    public void setFireScore(double fireScore) {
        this.fireScore = fireScore;
    }

    public double getBallScore() {
        return ballScore;
    }

    public void setBallScore(double ballScore) {
        this.ballScore = ballScore;
    }

    /**
     * Falls back to "{}" if building the object fails; fromJson("{}") then yields all zeros, since
     * the first getDouble throws.
     */
    public String toJson() {
        String out = "{}";
        try {
            JSONObject jo = new JSONObject();
            jo.put("#score_monkey#", monkeyScore);
            jo.put("#score_ball#", ballScore);
            jo.put("#score_fire#", fireScore);
            jo.put("#perk_count#", perkCount);
            out = jo.toString();
        } catch (JSONException e) {
            ErrorLogger.logException(e);
        } catch (Exception e) {
            ErrorLogger.logException(e);
        }
        return out;
    }
}
