/*
 * Mutable Gson model for one game entry: an id, a display name, a picture reference, a points
 * value and a game count, each mapped to the JSON key of the same name. Callers read and update it
 * through plain getters and setters, and toString prints every field for logging.
 */
package com.almevex.preschoolmathgame.models;

import com.google.gson.annotations.SerializedName;

public class SubGame {

    @SerializedName("gameId") private String gameId;
    @SerializedName("name") private String name;

    @SerializedName("picture") private String picture;

    /**
     * Both counters are plain ints, and the setters apply no range check, so negative or
     * overflowing values are stored as given.
     */
    @SerializedName("points") private int points;
    @SerializedName("gameCount") private int gameCount;

    public SubGame(String gameId, String name, String picture, int points, int gameCount) {
        this.gameId = gameId;
        this.name = name;
        this.picture = picture;
        this.points = points;
        this.gameCount = gameCount;
    }

    public int getGameCount() {
        return gameCount;
    }

    public String getGameId() {
        return gameId;
    }

    public String getName() {
        return name;
    }

    public String getPicture() {
        return picture;
    }

    public int getPoints() {
        return points;
    }

    public void setGameCount(int gameCount) {
        this.gameCount = gameCount;
    }

    public void setGameId(String gameId) {
        this.gameId = gameId;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setPicture(String picture) {
        this.picture = picture;
    }

    public void setPoints(int points) {
        this.points = points;
    }

    @Override
    public String toString() {
        return "SubGame{" +
                "gameId='" + gameId + '\'' +
                ", name='" + name + '\'' +
                ", picture='" + picture + '\'' +
                ", points=" + points +
                ", gameCount=" + gameCount +
                '}';
    }
}
