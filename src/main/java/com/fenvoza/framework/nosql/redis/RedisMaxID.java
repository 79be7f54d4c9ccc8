/*
 * Returns per-type ids by running INCR on key "maxid:" plus type; the first call yields 1.
 */
package com.fenvoza.framework.nosql.redis;

public class RedisMaxID {
    static final String Prefix = "maxid:";

    static RedisSync<String, String> sync = Redis.sync();

    static public long getNext(String type) {
        return sync.incr(Prefix + type);
    }

}
