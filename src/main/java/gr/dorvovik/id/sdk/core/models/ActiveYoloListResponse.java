/*
 * Wraps a list of ActiveYolo entries, each pairing a channel name with its connection count.
 */
package gr.dorvovik.id.sdk.core.models;

import java.io.Serializable;
import java.util.ArrayList;

public class ActiveYoloListResponse implements Serializable {

    private ArrayList<ActiveYolo> yoloTokenList;

    /**
     * Immutable once built: both fields are final and set only by the constructor. The outer list,
     * by contrast, can be replaced through its setter.
     */
    public static class ActiveYolo implements Serializable {
        private final String channel;
        private final int connections;

        public ActiveYolo(String channel, int connections) {
            this.channel = channel;
            this.connections = connections;
        }

        public String getChannel() {
            return channel;
        }

        public int getConnections() {
            return connections;
        }
    }

    public ArrayList<ActiveYolo> getYoloTokenList() {
        return yoloTokenList;
    }

    public void setYoloTokenList(ArrayList<ActiveYolo> yoloTokenList) {
        this.yoloTokenList = yoloTokenList;
    }

}
