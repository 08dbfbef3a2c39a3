/*
 * Serializable request options. An instance is built either empty, with both values null, or with
 * both values given at once.
 */
package gr.dorvovik.id.sdk.core.models;

import java.io.Serializable;

/**
 * What the host app asks of a login: whether to fetch a ticket for its channel, and which channel.
 */
public class LoginInfoModel implements Serializable {

    /**
     * A Boolean object, so it can be null as well as true or false. Unboxing a null value into a
     * primitive boolean throws a NullPointerException, so callers must check it first.
     */
    private Boolean getChannelToken;
    private String channel;

    public LoginInfoModel() {
    }

    public LoginInfoModel(Boolean getChannelToken, String channel) {
        this.getChannelToken = getChannelToken;
        this.channel = channel;
    }

    public Boolean getGetChannelToken() {
        return getChannelToken;
    }

    public void setGetChannelToken(Boolean getChannelToken) {
        this.getChannelToken = getChannelToken;
    }

    public String getChannel() {
        return channel;
    }

    public void setChannel(String channel) {
        this.channel = channel;
    }
}
