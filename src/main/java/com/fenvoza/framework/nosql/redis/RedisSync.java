/*
 * Gives one blocking Redis command API that works over either a standalone or a cluster Lettuce
 * connection. Each constructor takes the connection's sync() command interface and stores it in
 * one of two fields, leaving the other null. Every command method tests redisCommands for null and
 * forwards its arguments unchanged to whichever interface is set, returning that interface's reply
 * as is. The two references and the pool name are the only state, and no method changes them, so
 * after construction commands may be called in any order.
 */
package com.fenvoza.framework.nosql.redis;

import io.lettuce.core.GeoArgs.Unit;

import java.util.Date;
import java.util.List;
import java.util.Map;
import java.util.Set;

import io.lettuce.core.BitFieldArgs;
import io.lettuce.core.protocol.CommandArgs;
import io.lettuce.core.output.CommandOutput;
import io.lettuce.core.protocol.CommandType;
import io.lettuce.core.GeoArgs;
import io.lettuce.core.GeoCoordinates;
import io.lettuce.core.GeoRadiusStoreArgs;
import io.lettuce.core.GeoWithin;
import io.lettuce.core.KeyScanCursor;
import io.lettuce.core.output.KeyStreamingChannel;
import io.lettuce.core.KeyValue;
import io.lettuce.core.output.KeyValueStreamingChannel;
import io.lettuce.core.KillArgs;
import io.lettuce.core.Limit;
import io.lettuce.core.MapScanCursor;
import io.lettuce.core.MigrateArgs;
import io.lettuce.core.protocol.ProtocolKeyword;
import io.lettuce.core.Range;
import io.lettuce.core.cluster.api.sync.RedisClusterCommands;
import io.lettuce.core.api.sync.RedisCommands;
import io.lettuce.core.RestoreArgs;
import io.lettuce.core.ScanArgs;
import io.lettuce.core.ScanCursor;
import io.lettuce.core.ScoredValue;
import io.lettuce.core.ScoredValueScanCursor;
import io.lettuce.core.output.ScoredValueStreamingChannel;
import io.lettuce.core.ScriptOutputType;
import io.lettuce.core.SetArgs;
import io.lettuce.core.SortArgs;
import io.lettuce.core.cluster.api.StatefulRedisClusterConnection;
import io.lettuce.core.api.StatefulRedisConnection;
import io.lettuce.core.StreamScanCursor;
import io.lettuce.core.UnblockType;
import io.lettuce.core.Value;
import io.lettuce.core.ValueScanCursor;
import io.lettuce.core.output.ValueStreamingChannel;
import io.lettuce.core.ZAddArgs;
import io.lettuce.core.ZStoreArgs;

/**
 * K and V are the key and value types of the wrapped connection's codec; the two command fields
 * use the same types, so replies keep them without conversion.
 */
public class RedisSync<K, V> {
	/**
	 * Set only by the standalone constructor; a non-null value here is the one test every method
	 * uses to choose the standalone path over the cluster path.
	 */
	RedisCommands<K, V> redisCommands;
	/**
	 * Set only by the cluster constructor and read only when redisCommands is null, so it must
	 * hold a value whenever redisCommands does not, or every call ends in a NullPointerException.
	 */
	RedisClusterCommands<K, V> clusterCommands;
	String poolName;

	/**
	 * Sends SHUTDOWN to the server: with save true the server writes a snapshot before exiting,
	 * with false it exits without one. It returns void because the server closes the connection
	 * instead of replying.
	 */
	public void shutdown(boolean save) {
		if (redisCommands != null) {
			redisCommands.shutdown(save);
		} else {
			clusterCommands.shutdown(save);
		}
	}

	/**
	 * Builds the standalone form. connection.sync() yields the blocking command interface, so each
	 * later call waits on the caller's thread for the server's reply.
	 */
	public RedisSync(String poolName, StatefulRedisConnection<K, V> connection) {
		this.poolName = poolName;
		this.redisCommands = connection.sync();
	}

	/**
	 * Builds the cluster form. The cluster sync interface sends each keyed command to the node
	 * that owns the key's slot, which is why it is held in a separate field of a different type.
	 */
	public RedisSync(String poolName, StatefulRedisClusterConnection<K, V> connection) {
		this.poolName = poolName;
		this.clusterCommands = connection.sync();
	}

	/**
	 * Returns null when the key does not exist; a key that holds a non-string type makes the
	 * server reply with a WRONGTYPE error, which is raised here as an exception.
	 */
	public V get(K key) {
		return redisCommands != null ? redisCommands.get(key) : clusterCommands.get(key);
	}

	/**
	 * Returns the server's type name, such as string, list, set, zset or hash, or none for a
	 * missing key.
	 */
	public String type(K key) {
		return redisCommands != null ? redisCommands.type(key) : clusterCommands.type(key);
	}

	/**
	 * Runs any command, including ones with no typed method here. type names the command, args
	 * carries its encoded arguments, and output decodes the reply into T, so the caller must pick
	 * an output that matches the reply's shape.
	 */
	public <T> T dispatch(ProtocolKeyword type, CommandOutput<K, V, T> output, CommandArgs<K, V> args) {
		return redisCommands != null ? redisCommands.dispatch(type, output, args)
				: clusterCommands.dispatch(type, output, args);
	}

	/**
	 * Same as the three-argument dispatch, for commands sent without arguments.
	 */
	public <T> T dispatch(ProtocolKeyword type, CommandOutput<K, V, T> output) {
		return redisCommands != null ? redisCommands.dispatch(type, output)
				: clusterCommands.dispatch(type, output);
	}

	/**
	 * Creates the key when it is absent and returns the string's length after appending: "ab"
	 * followed by "cd" returns 4.
	 */
	public Long append(K key, V value) {
		return redisCommands != null ? redisCommands.append(key, value) : clusterCommands.append(key, value);
	}

	/**
	 * Matches the glob pattern against the whole keyspace in a single server command and returns
	 * every match at once; the scan methods below walk the same keyspace in cursor steps instead.
	 */
	public List<K> keys(K pattern) {
		return redisCommands != null ? redisCommands.keys(pattern) : clusterCommands.keys(pattern);
	}

	/**
	 * Pushes each matching key to channel as it is decoded instead of building a list, and returns
	 * how many keys were pushed.
	 */
	public Long keys(KeyStreamingChannel<K> channel, K pattern) {
		return redisCommands != null ? redisCommands.keys(channel, pattern) : clusterCommands.keys(channel, pattern);
	}

	/**
	 * The server writes a snapshot in the foreground and serves no other command until it
	 * finishes; bgsave below writes it in a background process.
	 */
	public String save() {
		return redisCommands != null ? redisCommands.save() : clusterCommands.save();
	}

	/**
	 * Overwrites any existing value and drops any expiry the key had; returns OK.
	 */
	public String set(K key, V value) {
		return redisCommands != null ? redisCommands.set(key, value) : clusterCommands.set(key, value);
	}

	/**
	 * setArgs adds options such as an expiry or an NX or XX condition; when the condition blocks
	 * the write, the reply is null instead of OK.
	 */
	public String set(K key, V value, SetArgs setArgs) {
		return redisCommands != null ? redisCommands.set(key, value, setArgs) : clusterCommands.set(key, value, setArgs);
	}

	/**
	 * Resets this client's command state on the connection; no command is sent to the server.
	 */
	public void reset() {
		if (redisCommands != null) {
			redisCommands.reset();
		} else {
			clusterCommands.reset();
		}
	}

	/**
	 * Counts arguments rather than distinct keys: a present key listed twice counts twice, so
	 * exists(a, a) returns 2.
	 */
	public Long exists(K... keys) {
		return redisCommands != null ? redisCommands.exists(keys) : clusterCommands.exists(keys);
	}

	/**
	 * Overwrites newKey if it already exists and fails with an error when key is missing; renamenx
	 * below refuses to overwrite instead.
	 */
	public String rename(K key, K newKey) {
		return redisCommands != null ? redisCommands.rename(key, newKey) : clusterCommands.rename(key, newKey);
	}

	/**
	 * Sorts numerically by default; sortArgs can switch to alphabetic order, add a limit or sort
	 * by external keys. Sorted values go to channel and their count is returned.
	 */
	public Long sort(ValueStreamingChannel<V> channel, K key, SortArgs sortArgs) {
		return redisCommands != null ? redisCommands.sort(channel, key, sortArgs)
				: clusterCommands.sort(channel, key, sortArgs);
	}

	public Long sort(ValueStreamingChannel<V> channel, K key) {
		return redisCommands != null ? redisCommands.sort(channel, key) : clusterCommands.sort(channel, key);
	}

	public List<V> sort(K key, SortArgs sortArgs) {
		return redisCommands != null ? redisCommands.sort(key, sortArgs) : clusterCommands.sort(key, sortArgs);
	}

	/**
	 * Without options every element must parse as a number, or the server replies with an error.
	 */
	public List<V> sort(K key) {
		return redisCommands != null ? redisCommands.sort(key) : clusterCommands.sort(key);
	}

	/**
	 * Returns the server's description of each command it supports, as nested lists.
	 */
	public List<Object> command() {
		return redisCommands != null ? redisCommands.command() : clusterCommands.command();
	}

	/**
	 * Reads the local connection state without a round trip to the server.
	 */
	public boolean isOpen() {
		return redisCommands != null ? redisCommands.isOpen() : clusterCommands.isOpen();
	}

	/**
	 * Lets this connection read from a cluster replica; readWrite below turns that off again.
	 */
	public String readOnly() {
		return redisCommands != null ? redisCommands.readOnly() : clusterCommands.readOnly();
	}

	/**
	 * Returns how many of the keys existed, as del does, but the server frees their memory in the
	 * background.
	 */
	public Long unlink(K... keys) {
		return redisCommands != null ? redisCommands.unlink(keys) : clusterCommands.unlink(keys);
	}

	/**
	 * Computes the script's SHA1 digest locally, the same value scriptLoad returns, for use with
	 * evalsha.
	 */
	public String digest(V script) {
		return redisCommands != null ? redisCommands.digest(script) : clusterCommands.digest(script);
	}

	/**
	 * Overwrites bytes from offset on and returns the new length; an offset past the end pads with
	 * zero bytes, so writing "x" at offset 4 of "ab" gives length 5.
	 */
	public Long setrange(K key, long offset, V value) {
		return redisCommands != null ? redisCommands.setrange(key, offset, value)
				: clusterCommands.setrange(key, offset, value);
	}

	/**
	 * Stores the bitwise XOR of the source strings in destination and returns its length in bytes,
	 * which equals the longest source; shorter sources count as padded with zero bytes.
	 */
	public Long bitopXor(K destination, K... keys) {
		return redisCommands != null ? redisCommands.bitopXor(destination, keys)
				: clusterCommands.bitopXor(destination, keys);
	}

	/**
	 * A missing key counts as 0, so the first incr returns 1; a non-integer value or a result
	 * outside the signed 64-bit range gives an error.
	 */
	public Long incr(K key) {
		return redisCommands != null ? redisCommands.incr(key) : clusterCommands.incr(key);
	}

	/**
	 * Returns true only when the key was absent and is now set; an existing key is left as it is
	 * and false is returned.
	 */
	public Boolean setnx(K key, V value) {
		return redisCommands != null ? redisCommands.setnx(key, value) : clusterCommands.setnx(key, value);
	}

	/**
	 * Sets all pairs in one atomic command, overwriting existing values; the reply is always OK.
	 */
	public String mset(Map<K, V> map) {
		return redisCommands != null ? redisCommands.mset(map) : clusterCommands.mset(map);
	}

	public Long decr(K key) {
		return redisCommands != null ? redisCommands.decr(key) : clusterCommands.decr(key);
	}

	/**
	 * Both offsets are inclusive and negative ones count from the end: on "Hello World", 0 to 4
	 * gives "Hello" and -5 to -1 gives "World".
	 */
	public V getrange(K key, long start, long end) {
		return redisCommands != null ? redisCommands.getrange(key, start, end)
				: clusterCommands.getrange(key, start, end);
	}

	/**
	 * Takes exactly one source, unlike the other bitop methods; destination receives the source's
	 * bytes with every bit inverted.
	 */
	public Long bitopNot(K destination, K source) {
		return redisCommands != null ? redisCommands.bitopNot(destination, source)
				: clusterCommands.bitopNot(destination, source);
	}

	/**
	 * Adds amount, which may be negative, and returns the new value: 10.5 plus 0.1 returns 10.6.
	 */
	public Double incrbyfloat(K key, double amount) {
		return redisCommands != null ? redisCommands.incrbyfloat(key, amount) : clusterCommands.incrbyfloat(key, amount);
	}

	/**
	 * Atomically moves the tail of source to the head of destination. When source is empty it
	 * waits up to timeout seconds, 0 meaning no limit, and returns null if the time runs out.
	 */
	public V brpoplpush(long timeout, K source, K destination) {
		return redisCommands != null ? redisCommands.brpoplpush(timeout, source, destination)
				: clusterCommands.brpoplpush(timeout, source, destination);
	}

	/**
	 * All or nothing: if any key already exists, no key is set and false is returned.
	 */
	public Boolean msetnx(Map<K, V> map) {
		return redisCommands != null ? redisCommands.msetnx(map) : clusterCommands.msetnx(map);
	}

	/**
	 * Returns 0 for a missing key.
	 */
	public Long strlen(K key) {
		return redisCommands != null ? redisCommands.strlen(key) : clusterCommands.strlen(key);
	}

	/**
	 * Checks the keys in the order given and pops the head of the first non-empty list; the
	 * KeyValue names the key it came from. When all are empty it waits up to timeout seconds and
	 * returns null on timeout.
	 */
	public KeyValue<K, V> blpop(long timeout, K... keys) {
		return redisCommands != null ? redisCommands.blpop(timeout, keys) : clusterCommands.blpop(timeout, keys);
	}

	/**
	 * Source and destination may be the same key, which rotates the list by one: [a, b, c] becomes
	 * [c, a, b].
	 */
	public V rpoplpush(K source, K destination) {
		return redisCommands != null ? redisCommands.rpoplpush(source, destination)
				: clusterCommands.rpoplpush(source, destination);
	}

	/**
	 * The result is as long as the longest source; bytes missing from shorter sources count as
	 * zero, so those bytes of the result are zero.
	 */
	public Long bitopAnd(K destination, K... keys) {
		return redisCommands != null ? redisCommands.bitopAnd(destination, keys)
				: clusterCommands.bitopAnd(destination, keys);
	}

	/**
	 * Returns the old value, or null if there was none, and sets the new one in the same step; any
	 * expiry on the key is cleared.
	 */
	public V getset(K key, V value) {
		return redisCommands != null ? redisCommands.getset(key, value) : clusterCommands.getset(key, value);
	}

	public Long decrby(K key, long amount) {
		return redisCommands != null ? redisCommands.decrby(key, amount) : clusterCommands.decrby(key, amount);
	}

	/**
	 * Appends values in argument order, so rpush(k, a, b) leaves b last; returns the list length
	 * after the push.
	 */
	public Long rpush(K key, V... values) {
		return redisCommands != null ? redisCommands.rpush(key, values) : clusterCommands.rpush(key, values);
	}

	/**
	 * Stores the members of the first key that appear in none of the later keys, overwriting
	 * destination, and returns the stored set's size.
	 */
	public Long sdiffstore(K destination, K... keys) {
		return redisCommands != null ? redisCommands.sdiffstore(destination, keys)
				: clusterCommands.sdiffstore(destination, keys);
	}

	/**
	 * Inserts before or after the first occurrence of pivot and returns the new length, -1 when
	 * pivot is not found and 0 when the key does not exist.
	 */
	public Long linsert(K key, boolean before, V pivot, V value) {
		return redisCommands != null ? redisCommands.linsert(key, before, pivot, value)
				: clusterCommands.linsert(key, before, pivot, value);
	}

	public Long scard(K key) {
		return redisCommands != null ? redisCommands.scard(key) : clusterCommands.scard(key);
	}

	/**
	 * Streams the elements to channel instead of building a list and returns how many were sent.
	 */
	public Long lrange(ValueStreamingChannel<V> channel, K key, long start, long stop) {
		return redisCommands != null ? redisCommands.lrange(channel, key, start, stop)
				: clusterCommands.lrange(channel, key, start, stop);
	}

	/**
	 * stop is inclusive and negative indexes count from the tail, so 0 to -1 returns the whole
	 * list; out-of-range indexes are clamped rather than raising an error.
	 */
	public List<V> lrange(K key, long start, long stop) {
		return redisCommands != null ? redisCommands.lrange(key, start, stop)
				: clusterCommands.lrange(key, start, stop);
	}

	/**
	 * Pushes only onto an existing list; for a missing key it creates nothing and returns 0.
	 */
	public Long rpushx(K key, V... values) {
		return redisCommands != null ? redisCommands.rpushx(key, values) : clusterCommands.rpushx(key, values);
	}

	public Long sinter(ValueStreamingChannel<V> channel, K... keys) {
		return redisCommands != null ? redisCommands.sinter(channel, keys) : clusterCommands.sinter(channel, keys);
	}

	/**
	 * A missing key counts as an empty set, so a single missing key makes the whole intersection
	 * empty.
	 */
	public Set<V> sinter(K... keys) {
		return redisCommands != null ? redisCommands.sinter(keys) : clusterCommands.sinter(keys);
	}

	public Long sinterstore(K destination, K... keys) {
		return redisCommands != null ? redisCommands.sinterstore(destination, keys)
				: clusterCommands.sinterstore(destination, keys);
	}

	public Boolean sismember(K key, V member) {
		return redisCommands != null ? redisCommands.sismember(key, member) : clusterCommands.sismember(key, member);
	}

	public Long smembers(ValueStreamingChannel<V> channel, K key) {
		return redisCommands != null ? redisCommands.smembers(channel, key) : clusterCommands.smembers(channel, key);
	}

	/**
	 * Returns the whole set in one reply; the sscan methods below walk a large set in steps.
	 */
	public Set<V> smembers(K key) {
		return redisCommands != null ? redisCommands.smembers(key) : clusterCommands.smembers(key);
	}

	public Long incrby(K key, long amount) {
		return redisCommands != null ? redisCommands.incrby(key, amount) : clusterCommands.incrby(key, amount);
	}

	/**
	 * Returns 0 for offsets past the end of the string and for a missing key.
	 */
	public Long getbit(K key, long offset) {
		return redisCommands != null ? redisCommands.getbit(key, offset) : clusterCommands.getbit(key, offset);
	}

	/**
	 * Returns null when the list is empty or missing.
	 */
	public V lpop(K key) {
		return redisCommands != null ? redisCommands.lpop(key) : clusterCommands.lpop(key);
	}

	/**
	 * Negative indexes count from the tail, -1 being the last element; returns null when the index
	 * is out of range.
	 */
	public V lindex(K key, long index) {
		return redisCommands != null ? redisCommands.lindex(key, index) : clusterCommands.lindex(key, index);
	}

	public Long llen(K key) {
		return redisCommands != null ? redisCommands.llen(key) : clusterCommands.llen(key);
	}

	public V rpop(K key) {
		return redisCommands != null ? redisCommands.rpop(key) : clusterCommands.rpop(key);
	}

	/**
	 * A positive count returns up to count distinct members; a negative count returns exactly that
	 * many members, which may repeat, so -5 on a two-member set returns five values. Nothing is
	 * removed.
	 */
	public List<V> srandmember(K key, long count) {
		return redisCommands != null ? redisCommands.srandmember(key, count) : clusterCommands.srandmember(key, count);
	}

	public Long srandmember(ValueStreamingChannel<V> channel, K key, long count) {
		return redisCommands != null ? redisCommands.srandmember(channel, key, count)
				: clusterCommands.srandmember(channel, key, count);
	}

	public V srandmember(K key) {
		return redisCommands != null ? redisCommands.srandmember(key) : clusterCommands.srandmember(key);
	}

	/**
	 * Returns how many of the given members were present and removed; absent members are ignored.
	 */
	public Long srem(K key, V... members) {
		return redisCommands != null ? redisCommands.srem(key, members) : clusterCommands.srem(key, members);
	}

	/**
	 * Like setex with the expiry in milliseconds: psetex(k, 1500, v) lets the key expire after 1.5
	 * seconds.
	 */
	public String psetex(K key, long milliseconds, V value) {
		return redisCommands != null ? redisCommands.psetex(key, milliseconds, value)
				: clusterCommands.psetex(key, milliseconds, value);
	}

	public Long sunion(ValueStreamingChannel<V> channel, K... keys) {
		return redisCommands != null ? redisCommands.sunion(channel, keys) : clusterCommands.sunion(channel, keys);
	}

	public Set<V> sunion(K... keys) {
		return redisCommands != null ? redisCommands.sunion(keys) : clusterCommands.sunion(keys);
	}

	/**
	 * A positive count removes that many matches from the head, a negative one from the tail, and
	 * 0 removes every match: on [a, b, a, a], lrem(k, -2, a) leaves [a, b].
	 */
	public Long lrem(K key, long count, V value) {
		return redisCommands != null ? redisCommands.lrem(key, count, value) : clusterCommands.lrem(key, count, value);
	}

	public Long sunionstore(K destination, K... keys) {
		return redisCommands != null ? redisCommands.sunionstore(destination, keys)
				: clusterCommands.sunionstore(destination, keys);
	}

	/**
	 * Adds score to the member's current score, or creates the member with that score, and returns
	 * the resulting score; when an NX or XX condition in zAddArgs blocks the change, the reply is
	 * null.
	 */
	public Double zaddincr(K key, ZAddArgs zAddArgs, double score, V member) {
		return redisCommands != null ? redisCommands.zaddincr(key, zAddArgs, score, member)
				: clusterCommands.zaddincr(key, zAddArgs, score, member);
	}

	public Double zaddincr(K key, double score, V member) {
		return redisCommands != null ? redisCommands.zaddincr(key, score, member)
				: clusterCommands.zaddincr(key, score, member);
	}

	/**
	 * Counts members whose score lies in range; each bound of a Range may be inclusive or
	 * exclusive.
	 */
	public Long zcount(K key, Range<? extends Number> range) {
		return redisCommands != null ? redisCommands.zcount(key, range) : clusterCommands.zcount(key, range);
	}

	/**
	 * The string bounds are sent as written, so "(1" means exclusive 1 and "-inf" or "+inf" leave
	 * that side open.
	 */
	@Deprecated
	public Long zcount(K key, String min, String max) {
		return redisCommands != null ? redisCommands.zcount(key, min, max) : clusterCommands.zcount(key, min, max);
	}

	@Deprecated
	public Long zcount(K key, double min, double max) {
		return redisCommands != null ? redisCommands.zcount(key, min, max) : clusterCommands.zcount(key, min, max);
	}

	/**
	 * Fails with an error when index is out of range rather than growing the list.
	 */
	public String lset(K key, long index, V value) {
		return redisCommands != null ? redisCommands.lset(key, index, value) : clusterCommands.lset(key, index, value);
	}

	public Long mget(KeyValueStreamingChannel<K, V> channel, K... keys) {
		return redisCommands != null ? redisCommands.mget(channel, keys) : clusterCommands.mget(channel, keys);
	}

	/**
	 * Returns one KeyValue per requested key, in request order, with missing keys as entries that
	 * hold no value.
	 */
	public List<KeyValue<K, V>> mget(K... keys) {
		return redisCommands != null ? redisCommands.mget(keys) : clusterCommands.mget(keys);
	}

	public Long sadd(K key, V... members) {
		return redisCommands != null ? redisCommands.sadd(key, members) : clusterCommands.sadd(key, members);
	}

	public Set<V> sdiff(K... keys) {
		return redisCommands != null ? redisCommands.sdiff(keys) : clusterCommands.sdiff(keys);
	}

	public Long sdiff(ValueStreamingChannel<V> channel, K... keys) {
		return redisCommands != null ? redisCommands.sdiff(channel, keys) : clusterCommands.sdiff(channel, keys);
	}

	/**
	 * Works like blpop but pops from the tail of the first non-empty list.
	 */
	public KeyValue<K, V> brpop(long timeout, K... keys) {
		return redisCommands != null ? redisCommands.brpop(timeout, keys) : clusterCommands.brpop(timeout, keys);
	}

	public Long lpushx(K key, V... values) {
		return redisCommands != null ? redisCommands.lpushx(key, values) : clusterCommands.lpushx(key, values);
	}

	/**
	 * Keeps only the inclusive range, so ltrim(k, 0, 99) keeps the first 100 elements; a range
	 * that selects nothing deletes the key.
	 */
	public String ltrim(K key, long start, long stop) {
		return redisCommands != null ? redisCommands.ltrim(key, start, stop) : clusterCommands.ltrim(key, start, stop);
	}

	/**
	 * start and end are byte offsets, so 0 to 0 searches only the first 8 bits; returns the
	 * position of the first bit equal to state, or -1 when none is found in the range.
	 */
	public Long bitpos(K key, boolean state, long start, long end) {
		return redisCommands != null ? redisCommands.bitpos(key, state, start, end)
				: clusterCommands.bitpos(key, state, start, end);
	}

	public Long bitpos(K key, boolean state) {
		return redisCommands != null ? redisCommands.bitpos(key, state) : clusterCommands.bitpos(key, state);
	}

	/**
	 * Pass in the cursor returned by the previous call and repeat until it reports finished;
	 * scanArgs can set a match pattern and a count hint, and a member changed during the walk may
	 * be missed or returned twice.
	 */
	public ValueScanCursor<V> sscan(K key, ScanCursor scanCursor, ScanArgs scanArgs) {
		return redisCommands != null ? redisCommands.sscan(key, scanCursor, scanArgs)
				: clusterCommands.sscan(key, scanCursor, scanArgs);
	}

	public ValueScanCursor<V> sscan(K key, ScanCursor scanCursor) {
		return redisCommands != null ? redisCommands.sscan(key, scanCursor) : clusterCommands.sscan(key, scanCursor);
	}

	public StreamScanCursor sscan(ValueStreamingChannel<V> channel, K key, ScanArgs scanArgs) {
		return redisCommands != null ? redisCommands.sscan(channel, key, scanArgs)
				: clusterCommands.sscan(channel, key, scanArgs);
	}

	public StreamScanCursor sscan(ValueStreamingChannel<V> channel, K key) {
		return redisCommands != null ? redisCommands.sscan(channel, key) : clusterCommands.sscan(channel, key);
	}

	/**
	 * Starts a set scan from the initial cursor with default arguments.
	 */
	public ValueScanCursor<V> sscan(K key) {
		return redisCommands != null ? redisCommands.sscan(key) : clusterCommands.sscan(key);
	}

	public StreamScanCursor sscan(ValueStreamingChannel<V> channel, K key, ScanCursor scanCursor, ScanArgs scanArgs) {
		return redisCommands != null ? redisCommands.sscan(channel, key, scanCursor, scanArgs)
				: clusterCommands.sscan(channel, key, scanCursor, scanArgs);
	}

	public StreamScanCursor sscan(ValueStreamingChannel<V> channel, K key, ScanCursor scanCursor) {
		return redisCommands != null ? redisCommands.sscan(channel, key, scanCursor)
				: clusterCommands.sscan(channel, key, scanCursor);
	}

	public ValueScanCursor<V> sscan(K key, ScanArgs scanArgs) {
		return redisCommands != null ? redisCommands.sscan(key, scanArgs) : clusterCommands.sscan(key, scanArgs);
	}

	/**
	 * Takes alternating score and member arguments, as in zadd(k, 1.0, a, 2.0, b); returns the
	 * number of newly added members, so score updates to existing members are not counted.
	 */
	public Long zadd(K key, Object... scoresAndValues) {
		return redisCommands != null ? redisCommands.zadd(key, scoresAndValues)
				: clusterCommands.zadd(key, scoresAndValues);
	}

	public Long zadd(K key, ZAddArgs zAddArgs, double score, V member) {
		return redisCommands != null ? redisCommands.zadd(key, zAddArgs, score, member)
				: clusterCommands.zadd(key, zAddArgs, score, member);
	}

	public Long zadd(K key, ZAddArgs zAddArgs, Object... scoresAndValues) {
		return redisCommands != null ? redisCommands.zadd(key, zAddArgs, scoresAndValues)
				: clusterCommands.zadd(key, zAddArgs, scoresAndValues);
	}

	/**
	 * In zAddArgs, NX adds only new members, XX only updates existing ones, and CH makes the
	 * returned count include members whose score changed.
	 */
	public Long zadd(K key, ZAddArgs zAddArgs, ScoredValue<V>... scoredValues) {
		return redisCommands != null ? redisCommands.zadd(key, zAddArgs, scoredValues)
				: clusterCommands.zadd(key, zAddArgs, scoredValues);
	}

	public Long zadd(K key, ScoredValue<V>... scoredValues) {
		return redisCommands != null ? redisCommands.zadd(key, scoredValues) : clusterCommands.zadd(key, scoredValues);
	}

	public Long zadd(K key, double score, V member) {
		return redisCommands != null ? redisCommands.zadd(key, score, member) : clusterCommands.zadd(key, score, member);
	}

	public Long zcard(K key) {
		return redisCommands != null ? redisCommands.zcard(key) : clusterCommands.zcard(key);
	}

	public Long bitopOr(K destination, K... keys) {
		return redisCommands != null ? redisCommands.bitopOr(destination, keys)
				: clusterCommands.bitopOr(destination, keys);
	}

	/**
	 * Without storeArgs each stored score is the sum of the member's scores across the keys;
	 * storeArgs can set per-key weights or a min or max aggregate.
	 */
	public Long zinterstore(K destination, K... keys) {
		return redisCommands != null ? redisCommands.zinterstore(destination, keys)
				: clusterCommands.zinterstore(destination, keys);
	}

	public Long zinterstore(K destination, ZStoreArgs storeArgs, K... keys) {
		return redisCommands != null ? redisCommands.zinterstore(destination, storeArgs, keys)
				: clusterCommands.zinterstore(destination, storeArgs, keys);
	}

	@Deprecated
	public Long zlexcount(K key, String min, String max) {
		return redisCommands != null ? redisCommands.zlexcount(key, min, max) : clusterCommands.zlexcount(key, min, max);
	}

	/**
	 * Lexicographic ranges assume every member has the same score; with mixed scores the result
	 * does not follow member order.
	 */
	public Long zlexcount(K key, Range<? extends V> range) {
		return redisCommands != null ? redisCommands.zlexcount(key, range) : clusterCommands.zlexcount(key, range);
	}

	/**
	 * Pushes each value onto the head in turn, so lpush(k, a, b) leaves b first: the list order is
	 * the reverse of the arguments.
	 */
	public Long lpush(K key, V... values) {
		return redisCommands != null ? redisCommands.lpush(key, values) : clusterCommands.lpush(key, values);
	}

	/**
	 * Sets the value and its expiry in one atomic step; seconds must be positive or the server
	 * replies with an error.
	 */
	public String setex(K key, long seconds, V value) {
		return redisCommands != null ? redisCommands.setex(key, seconds, value) : clusterCommands.setex(key, seconds, value);
	}

	/**
	 * Removes and returns up to count random members; fewer come back when the set is smaller than
	 * count.
	 */
	public Set<V> spop(K key, long count) {
		return redisCommands != null ? redisCommands.spop(key, count) : clusterCommands.spop(key, count);
	}

	public V spop(K key) {
		return redisCommands != null ? redisCommands.spop(key) : clusterCommands.spop(key);
	}

	/**
	 * Returns false when member is not in source; when it is already in destination it is only
	 * removed from source.
	 */
	public Boolean smove(K source, K destination, V member) {
		return redisCommands != null ? redisCommands.smove(source, destination, member)
				: clusterCommands.smove(source, destination, member);
	}

	/**
	 * value must be 0 or 1; returns the bit's previous value and grows the string with zero bytes
	 * when offset lies past its end.
	 */
	public Long setbit(K key, long offset, int value) {
		return redisCommands != null ? redisCommands.setbit(key, offset, value) : clusterCommands.setbit(key, offset, value);
	}

	public Boolean hexists(K key, K field) {
		return redisCommands != null ? redisCommands.hexists(key, field) : clusterCommands.hexists(key, field);
	}

	/**
	 * Returns false and changes nothing when newKey already exists.
	 */
	public Boolean renamenx(K key, K newKey) {
		return redisCommands != null ? redisCommands.renamenx(key, newKey) : clusterCommands.renamenx(key, newKey);
	}

	public List<V> hvals(K key) {
		return redisCommands != null ? redisCommands.hvals(key) : clusterCommands.hvals(key);
	}

	public Long hvals(ValueStreamingChannel<V> channel, K key) {
		return redisCommands != null ? redisCommands.hvals(channel, key) : clusterCommands.hvals(channel, key);
	}

	/**
	 * Stores the sorted result as a list in destination and returns its length instead of the
	 * elements.
	 */
	public Long sortStore(K key, SortArgs sortArgs, K destination) {
		return redisCommands != null ? redisCommands.sortStore(key, sortArgs, destination)
				: clusterCommands.sortStore(key, sortArgs, destination);
	}

	/**
	 * Uses the same cursor steps as sscan; each step's cursor carries the field-value pairs it
	 * found as a map.
	 */
	public MapScanCursor<K, V> hscan(K key, ScanCursor scanCursor) {
		return redisCommands != null ? redisCommands.hscan(key, scanCursor) : clusterCommands.hscan(key, scanCursor);
	}

	public StreamScanCursor hscan(KeyValueStreamingChannel<K, V> channel, K key) {
		return redisCommands != null ? redisCommands.hscan(channel, key) : clusterCommands.hscan(channel, key);
	}

	public StreamScanCursor hscan(KeyValueStreamingChannel<K, V> channel, K key, ScanArgs scanArgs) {
		return redisCommands != null ? redisCommands.hscan(channel, key, scanArgs)
				: clusterCommands.hscan(channel, key, scanArgs);
	}

	public MapScanCursor<K, V> hscan(K key, ScanCursor scanCursor, ScanArgs scanArgs) {
		return redisCommands != null ? redisCommands.hscan(key, scanCursor, scanArgs)
				: clusterCommands.hscan(key, scanCursor, scanArgs);
	}

	public MapScanCursor<K, V> hscan(K key, ScanArgs scanArgs) {
		return redisCommands != null ? redisCommands.hscan(key, scanArgs) : clusterCommands.hscan(key, scanArgs);
	}

	public MapScanCursor<K, V> hscan(K key) {
		return redisCommands != null ? redisCommands.hscan(key) : clusterCommands.hscan(key);
	}

	public StreamScanCursor hscan(KeyValueStreamingChannel<K, V> channel, K key, ScanCursor scanCursor,
			ScanArgs scanArgs) {
		return redisCommands != null ? redisCommands.hscan(channel, key, scanCursor, scanArgs)
				: clusterCommands.hscan(channel, key, scanCursor, scanArgs);
	}

	public StreamScanCursor hscan(KeyValueStreamingChannel<K, V> channel, K key, ScanCursor scanCursor) {
		return redisCommands != null ? redisCommands.hscan(channel, key, scanCursor)
				: clusterCommands.hscan(channel, key, scanCursor);
	}

	public Boolean hsetnx(K key, K field, V value) {
		return redisCommands != null ? redisCommands.hsetnx(key, field, value) : clusterCommands.hsetnx(key, field, value);
	}

	/**
	 * Returns the key's value in the server's serialization format, or null for a missing key;
	 * restore turns these bytes back into a key.
	 */
	public byte[] dump(K key) {
		return redisCommands != null ? redisCommands.dump(key) : clusterCommands.dump(key);
	}

	/**
	 * Returns the seconds since the key was last read or written.
	 */
	public Long objectIdletime(K key) {
		return redisCommands != null ? redisCommands.objectIdletime(key) : clusterCommands.objectIdletime(key);
	}

	/**
	 * ttl is in milliseconds and 0 creates the key without expiry; fails when the key already
	 * exists.
	 */
	public String restore(K key, long ttl, byte[] value) {
		return redisCommands != null ? redisCommands.restore(key, ttl, value) : clusterCommands.restore(key, ttl, value);
	}

	public Map<K, V> hgetall(K key) {
		return redisCommands != null ? redisCommands.hgetall(key) : clusterCommands.hgetall(key);
	}

	public Long hgetall(KeyValueStreamingChannel<K, V> channel, K key) {
		return redisCommands != null ? redisCommands.hgetall(channel, key) : clusterCommands.hgetall(channel, key);
	}

	/**
	 * Returns true when field is new and false when an existing field's value was replaced.
	 */
	public Boolean hset(K key, K field, V value) {
		return redisCommands != null ? redisCommands.hset(key, field, value) : clusterCommands.hset(key, field, value);
	}

	/**
	 * Updates the last-access time of each key and returns how many of them exist.
	 */
	public Long touch(K... keys) {
		return redisCommands != null ? redisCommands.touch(keys) : clusterCommands.touch(keys);
	}

	/**
	 * Returns the remaining seconds, -1 when the key has no expiry and -2 when it does not exist.
	 */
	public Long ttl(K key) {
		return redisCommands != null ? redisCommands.ttl(key) : clusterCommands.ttl(key);
	}

	/**
	 * Streams the keys of one scan step to channel; the returned cursor is passed back in to
	 * continue.
	 */
	public StreamScanCursor scan(KeyStreamingChannel<K> channel) {
		return redisCommands != null ? redisCommands.scan(channel) : clusterCommands.scan(channel);
	}

	public StreamScanCursor scan(KeyStreamingChannel<K> channel, ScanArgs scanArgs) {
		return redisCommands != null ? redisCommands.scan(channel, scanArgs) : clusterCommands.scan(channel, scanArgs);
	}

	public StreamScanCursor scan(KeyStreamingChannel<K> channel, ScanCursor scanCursor) {
		return redisCommands != null ? redisCommands.scan(channel, scanCursor) : clusterCommands.scan(channel, scanCursor);
	}

	public StreamScanCursor scan(KeyStreamingChannel<K> channel, ScanCursor scanCursor, ScanArgs scanArgs) {
		return redisCommands != null ? redisCommands.scan(channel, scanCursor, scanArgs)
				: clusterCommands.scan(channel, scanCursor, scanArgs);
	}

	/**
	 * Starts a keyspace scan at the initial cursor; calling scan(cursor) with each returned cursor
	 * until isFinished() is true visits every key that exists for the whole walk.
	 */
	public KeyScanCursor<K> scan() {
		return redisCommands != null ? redisCommands.scan() : clusterCommands.scan();
	}

	public KeyScanCursor<K> scan(ScanArgs scanArgs) {
		return redisCommands != null ? redisCommands.scan(scanArgs) : clusterCommands.scan(scanArgs);
	}

	public KeyScanCursor<K> scan(ScanCursor scanCursor, ScanArgs scanArgs) {
		return redisCommands != null ? redisCommands.scan(scanCursor, scanArgs) : clusterCommands.scan(scanCursor, scanArgs);
	}

	public KeyScanCursor<K> scan(ScanCursor scanCursor) {
		return redisCommands != null ? redisCommands.scan(scanCursor) : clusterCommands.scan(scanCursor);
	}

	/**
	 * start and end are inclusive byte offsets, not bit offsets: 0 to 0 counts the set bits of the
	 * first byte only.
	 */
	public Long bitcount(K key, long start, long end) {
		return redisCommands != null ? redisCommands.bitcount(key, start, end) : clusterCommands.bitcount(key, start, end);
	}

	public Long bitcount(K key) {
		return redisCommands != null ? redisCommands.bitcount(key) : clusterCommands.bitcount(key);
	}

	public Long hstrlen(K key, K field) {
		return redisCommands != null ? redisCommands.hstrlen(key, field) : clusterCommands.hstrlen(key, field);
	}

	/**
	 * Sets every field in map; fields already present are overwritten and other fields stay as
	 * they are.
	 */
	public String hmset(K key, Map<K, V> map) {
		return redisCommands != null ? redisCommands.hmset(key, map) : clusterCommands.hmset(key, map);
	}

	/**
	 * Moves key into database number db; returns false when the key is missing here or already
	 * exists there.
	 */
	public Boolean move(K key, int db) {
		return redisCommands != null ? redisCommands.move(key, db) : clusterCommands.move(key, db);
	}

	/**
	 * Removes the key's expiry; returns false when it had none or does not exist.
	 */
	public Boolean persist(K key) {
		return redisCommands != null ? redisCommands.persist(key) : clusterCommands.persist(key);
	}

	/**
	 * Returns one KeyValue per field in request order, with missing fields as entries that hold no
	 * value.
	 */
	public List<KeyValue<K, V>> hmget(K key, K... fields) {
		return redisCommands != null ? redisCommands.hmget(key, fields) : clusterCommands.hmget(key, fields);
	}

	public Long hmget(KeyValueStreamingChannel<K, V> channel, K key, K... fields) {
		return redisCommands != null ? redisCommands.hmget(channel, key, fields) : clusterCommands.hmget(channel, key, fields);
	}

	/**
	 * Returns true when the timeout was set and false when the key does not exist; a zero or
	 * negative value deletes the key.
	 */
	public Boolean expire(K key, long seconds) {
		return redisCommands != null ? redisCommands.expire(key, seconds) : clusterCommands.expire(key, seconds);
	}

	/**
	 * Copies keys to the server at host and port, into database db, and by default deletes them
	 * here; timeout is in milliseconds and migrateArgs can keep the source copies or replace
	 * existing keys.
	 */
	public String migrate(String host, int port, int db, long timeout, MigrateArgs<K> migrateArgs) {
		return redisCommands != null ? redisCommands.migrate(host, port, db, timeout, migrateArgs)
				: clusterCommands.migrate(host, port, db, timeout, migrateArgs);
	}

	public String migrate(String host, int port, K key, int db, long timeout) {
		return redisCommands != null ? redisCommands.migrate(host, port, key, db, timeout)
				: clusterCommands.migrate(host, port, key, db, timeout);
	}

	public List<K> hkeys(K key) {
		return redisCommands != null ? redisCommands.hkeys(key) : clusterCommands.hkeys(key);
	}

	public Long hkeys(KeyStreamingChannel<K> channel, K key) {
		return redisCommands != null ? redisCommands.hkeys(channel, key) : clusterCommands.hkeys(channel, key);
	}

	/**
	 * timestamp is an absolute time in milliseconds since the Unix epoch; a time already past
	 * deletes the key.
	 */
	public Boolean pexpireat(K key, long timestamp) {
		return redisCommands != null ? redisCommands.pexpireat(key, timestamp) : clusterCommands.pexpireat(key, timestamp);
	}

	/**
	 * The Date is sent as its milliseconds since the Unix epoch.
	 */
	public Boolean pexpireat(K key, Date timestamp) {
		return redisCommands != null ? redisCommands.pexpireat(key, timestamp) : clusterCommands.pexpireat(key, timestamp);
	}

	/**
	 * Runs the operations in bitFieldArgs in order and returns one result per operation in that
	 * same order.
	 */
	public List<Long> bitfield(K key, BitFieldArgs bitFieldArgs) {
		return redisCommands != null ? redisCommands.bitfield(key, bitFieldArgs)
				: clusterCommands.bitfield(key, bitFieldArgs);
	}

	/**
	 * timestamp is in seconds since the Unix epoch; a time already past deletes the key.
	 */
	public Boolean expireat(K key, long timestamp) {
		return redisCommands != null ? redisCommands.expireat(key, timestamp) : clusterCommands.expireat(key, timestamp);
	}

	public Boolean expireat(K key, Date timestamp) {
		return redisCommands != null ? redisCommands.expireat(key, timestamp) : clusterCommands.expireat(key, timestamp);
	}

	/**
	 * A missing hash or field starts from 0 before amount is added; returns the new value.
	 */
	public Long hincrby(K key, K field, long amount) {
		return redisCommands != null ? redisCommands.hincrby(key, field, amount) : clusterCommands.hincrby(key, field, amount);
	}

	public Double hincrbyfloat(K key, K field, double amount) {
		return redisCommands != null ? redisCommands.hincrbyfloat(key, field, amount)
				: clusterCommands.hincrbyfloat(key, field, amount);
	}

	public V hget(K key, K field) {
		return redisCommands != null ? redisCommands.hget(key, field) : clusterCommands.hget(key, field);
	}

	public Long hlen(K key) {
		return redisCommands != null ? redisCommands.hlen(key) : clusterCommands.hlen(key);
	}

	/**
	 * Returns how many of the keys existed and were removed; missing keys are skipped.
	 */
	public Long del(K... keys) {
		return redisCommands != null ? redisCommands.del(keys) : clusterCommands.del(keys);
	}

	public Long hdel(K key, K... fields) {
		return redisCommands != null ? redisCommands.hdel(key, fields) : clusterCommands.hdel(key, fields);
	}

	public String objectEncoding(K key) {
		return redisCommands != null ? redisCommands.objectEncoding(key) : clusterCommands.objectEncoding(key);
	}

	public Long objectRefcount(K key) {
		return redisCommands != null ? redisCommands.objectRefcount(key) : clusterCommands.objectRefcount(key);
	}

	/**
	 * Same as ttl in milliseconds, with the same -1 and -2 replies.
	 */
	public Long pttl(K key) {
		return redisCommands != null ? redisCommands.pttl(key) : clusterCommands.pttl(key);
	}

	public Boolean pexpire(K key, long milliseconds) {
		return redisCommands != null ? redisCommands.pexpire(key, milliseconds) : clusterCommands.pexpire(key, milliseconds);
	}

	/**
	 * Returns null when the database is empty.
	 */
	public V randomkey() {
		return redisCommands != null ? redisCommands.randomkey() : clusterCommands.randomkey();
	}

	/**
	 * In the reverse forms max comes before min, and offset and count page through the descending
	 * results.
	 */
	@Deprecated
	public List<ScoredValue<V>> zrevrangebyscoreWithScores(K key, String max, String min, long offset, long count) {
		return redisCommands != null ? redisCommands.zrevrangebyscoreWithScores(key, max, min, offset, count)
				: clusterCommands.zrevrangebyscoreWithScores(key, max, min, offset, count);
	}

	@Deprecated
	public List<ScoredValue<V>> zrevrangebyscoreWithScores(K key, double max, double min, long offset, long count) {
		return redisCommands != null ? redisCommands.zrevrangebyscoreWithScores(key, max, min, offset, count)
				: clusterCommands.zrevrangebyscoreWithScores(key, max, min, offset, count);
	}

	/**
	 * Returns members with their scores from highest to lowest, limited to range.
	 */
	public List<ScoredValue<V>> zrevrangebyscoreWithScores(K key, Range<? extends Number> range) {
		return redisCommands != null ? redisCommands.zrevrangebyscoreWithScores(key, range)
				: clusterCommands.zrevrangebyscoreWithScores(key, range);
	}

	@Deprecated
	public List<ScoredValue<V>> zrevrangebyscoreWithScores(K key, String max, String min) {
		return redisCommands != null ? redisCommands.zrevrangebyscoreWithScores(key, max, min)
				: clusterCommands.zrevrangebyscoreWithScores(key, max, min);
	}

	@Deprecated
	public List<ScoredValue<V>> zrevrangebyscoreWithScores(K key, double max, double min) {
		return redisCommands != null ? redisCommands.zrevrangebyscoreWithScores(key, max, min)
				: clusterCommands.zrevrangebyscoreWithScores(key, max, min);
	}

	@Deprecated
	public Long zrevrangebyscoreWithScores(ScoredValueStreamingChannel<V> channel, K key, double max, double min) {
		return redisCommands != null ? redisCommands.zrevrangebyscoreWithScores(channel, key, max, min)
				: clusterCommands.zrevrangebyscoreWithScores(channel, key, max, min);
	}

	@Deprecated
	public Long zrevrangebyscoreWithScores(ScoredValueStreamingChannel<V> channel, K key, String max, String min,
			long offset, long count) {
		return redisCommands != null ? redisCommands.zrevrangebyscoreWithScores(channel, key, max, min, offset, count)
				: clusterCommands.zrevrangebyscoreWithScores(channel, key, max, min, offset, count);
	}

	public Long zrevrangebyscoreWithScores(ScoredValueStreamingChannel<V> channel, K key, Range<? extends Number> range,
			Limit limit) {
		return redisCommands != null ? redisCommands.zrevrangebyscoreWithScores(channel, key, range, limit)
				: clusterCommands.zrevrangebyscoreWithScores(channel, key, range, limit);
	}

	public Long zrevrangebyscoreWithScores(ScoredValueStreamingChannel<V> channel, K key, Range<? extends Number> range) {
		return redisCommands != null ? redisCommands.zrevrangebyscoreWithScores(channel, key, range)
				: clusterCommands.zrevrangebyscoreWithScores(channel, key, range);
	}

	@Deprecated
	public Long zrevrangebyscoreWithScores(ScoredValueStreamingChannel<V> channel, K key, double max, double min,
			long offset, long count) {
		return redisCommands != null ? redisCommands.zrevrangebyscoreWithScores(channel, key, max, min, offset, count)
				: clusterCommands.zrevrangebyscoreWithScores(channel, key, max, min, offset, count);
	}

	public List<ScoredValue<V>> zrevrangebyscoreWithScores(K key, Range<? extends Number> range, Limit limit) {
		return redisCommands != null ? redisCommands.zrevrangebyscoreWithScores(key, range, limit)
				: clusterCommands.zrevrangebyscoreWithScores(key, range, limit);
	}

	@Deprecated
	public Long zrevrangebyscoreWithScores(ScoredValueStreamingChannel<V> channel, K key, String max, String min) {
		return redisCommands != null ? redisCommands.zrevrangebyscoreWithScores(channel, key, max, min)
				: clusterCommands.zrevrangebyscoreWithScores(channel, key, max, min);
	}

	/**
	 * Blocks until replicas replicas have acknowledged this connection's earlier writes or timeout
	 * milliseconds pass, then returns how many acknowledged; timeout 0 waits without limit.
	 */
	public Long waitForReplication(int replicas, long timeout) {
		return redisCommands != null ? redisCommands.waitForReplication(replicas, timeout)
				: clusterCommands.waitForReplication(replicas, timeout);
	}

	/**
	 * start and stop are ranks counted from the highest score, 0 being the top, so 0 to 2 gives
	 * the top three.
	 */
	public Long zrevrangeWithScores(ScoredValueStreamingChannel<V> channel, K key, long start, long stop) {
		return redisCommands != null ? redisCommands.zrevrangeWithScores(channel, key, start, stop)
				: clusterCommands.zrevrangeWithScores(channel, key, start, stop);
	}

	public List<ScoredValue<V>> zrevrangeWithScores(K key, long start, long stop) {
		return redisCommands != null ? redisCommands.zrevrangeWithScores(key, start, stop)
				: clusterCommands.zrevrangeWithScores(key, start, stop);
	}

	/**
	 * Uses member's stored position as the centre, so member itself is in the result.
	 */
	public Set<V> georadiusbymember(K key, V member, double distance, Unit unit) {
		return redisCommands != null ? redisCommands.georadiusbymember(key, member, distance, unit)
				: clusterCommands.georadiusbymember(key, member, distance, unit);
	}

	public List<GeoWithin<V>> georadiusbymember(K key, V member, double distance, Unit unit, GeoArgs geoArgs) {
		return redisCommands != null ? redisCommands.georadiusbymember(key, member, distance, unit, geoArgs)
				: clusterCommands.georadiusbymember(key, member, distance, unit, geoArgs);
	}

	/**
	 * Writes the matches to the key named in geoRadiusStoreArgs instead of returning them, and
	 * returns how many were stored.
	 */
	public Long georadiusbymember(K key, V member, double distance, Unit unit,
			GeoRadiusStoreArgs<K> geoRadiusStoreArgs) {
		return redisCommands != null ? redisCommands.georadiusbymember(key, member, distance, unit, geoRadiusStoreArgs)
				: clusterCommands.georadiusbymember(key, member, distance, unit, geoRadiusStoreArgs);
	}

	/**
	 * Asks the server to crash and restart after delay milliseconds.
	 */
	public String debugCrashAndRecover(Long delay) {
		return redisCommands != null ? redisCommands.debugCrashAndRecover(delay)
				: clusterCommands.debugCrashAndRecover(delay);
	}

	/**
	 * Returns members in ascending score order; min comes before max, the reverse of the zrevrange
	 * forms.
	 */
	@Deprecated
	public List<ScoredValue<V>> zrangebyscoreWithScores(K key, double min, double max) {
		return redisCommands != null ? redisCommands.zrangebyscoreWithScores(key, min, max)
				: clusterCommands.zrangebyscoreWithScores(key, min, max);
	}

	@Deprecated
	public Long zrangebyscoreWithScores(ScoredValueStreamingChannel<V> channel, K key, String min, String max) {
		return redisCommands != null ? redisCommands.zrangebyscoreWithScores(channel, key, min, max)
				: clusterCommands.zrangebyscoreWithScores(channel, key, min, max);
	}

	@Deprecated
	public Long zrangebyscoreWithScores(ScoredValueStreamingChannel<V> channel, K key, double min, double max) {
		return redisCommands != null ? redisCommands.zrangebyscoreWithScores(channel, key, min, max)
				: clusterCommands.zrangebyscoreWithScores(channel, key, min, max);
	}

	/**
	 * limit applies after range filtering: Limit.create(10, 5) skips ten matches and returns up to
	 * five.
	 */
	public List<ScoredValue<V>> zrangebyscoreWithScores(K key, Range<? extends Number> range, Limit limit) {
		return redisCommands != null ? redisCommands.zrangebyscoreWithScores(key, range, limit)
				: clusterCommands.zrangebyscoreWithScores(key, range, limit);
	}

	@Deprecated
	public List<ScoredValue<V>> zrangebyscoreWithScores(K key, String min, String max, long offset, long count) {
		return redisCommands != null ? redisCommands.zrangebyscoreWithScores(key, min, max, offset, count)
				: clusterCommands.zrangebyscoreWithScores(key, min, max, offset, count);
	}

	public Long zrangebyscoreWithScores(ScoredValueStreamingChannel<V> channel, K key, Range<? extends Number> range) {
		return redisCommands != null ? redisCommands.zrangebyscoreWithScores(channel, key, range)
				: clusterCommands.zrangebyscoreWithScores(channel, key, range);
	}

	@Deprecated
	public Long zrangebyscoreWithScores(ScoredValueStreamingChannel<V> channel, K key, String min, String max,
			long offset, long count) {
		return redisCommands != null ? redisCommands.zrangebyscoreWithScores(channel, key, min, max, offset, count)
				: clusterCommands.zrangebyscoreWithScores(channel, key, min, max, offset, count);
	}

	public Long zrangebyscoreWithScores(ScoredValueStreamingChannel<V> channel, K key, Range<? extends Number> range,
			Limit limit) {
		return redisCommands != null ? redisCommands.zrangebyscoreWithScores(channel, key, range, limit)
				: clusterCommands.zrangebyscoreWithScores(channel, key, range, limit);
	}

	@Deprecated
	public List<ScoredValue<V>> zrangebyscoreWithScores(K key, String min, String max) {
		return redisCommands != null ? redisCommands.zrangebyscoreWithScores(key, min, max)
				: clusterCommands.zrangebyscoreWithScores(key, min, max);
	}

	public List<ScoredValue<V>> zrangebyscoreWithScores(K key, Range<? extends Number> range) {
		return redisCommands != null ? redisCommands.zrangebyscoreWithScores(key, range)
				: clusterCommands.zrangebyscoreWithScores(key, range);
	}

	@Deprecated
	public Long zrangebyscoreWithScores(ScoredValueStreamingChannel<V> channel, K key, double min, double max,
			long offset, long count) {
		return redisCommands != null ? redisCommands.zrangebyscoreWithScores(channel, key, min, max, offset, count)
				: clusterCommands.zrangebyscoreWithScores(channel, key, min, max, offset, count);
	}

	@Deprecated
	public List<ScoredValue<V>> zrangebyscoreWithScores(K key, double min, double max, long offset, long count) {
		return redisCommands != null ? redisCommands.zrangebyscoreWithScores(key, min, max, offset, count)
				: clusterCommands.zrangebyscoreWithScores(key, min, max, offset, count);
	}

	/**
	 * Longitude comes before latitude; returns members within distance of that point, with
	 * distance measured in unit.
	 */
	public Set<V> georadius(K key, double longitude, double latitude, double distance, Unit unit) {
		return redisCommands != null ? redisCommands.georadius(key, longitude, latitude, distance, unit)
				: clusterCommands.georadius(key, longitude, latitude, distance, unit);
	}

	/**
	 * geoArgs can ask for distances, coordinates, hashes, a count or an order, which is why each
	 * match becomes a GeoWithin entry.
	 */
	public List<GeoWithin<V>> georadius(K key, double longitude, double latitude, double distance, Unit unit,
			GeoArgs geoArgs) {
		return redisCommands != null ? redisCommands.georadius(key, longitude, latitude, distance, unit, geoArgs)
				: clusterCommands.georadius(key, longitude, latitude, distance, unit, geoArgs);
	}

	public Long georadius(K key, double longitude, double latitude, double distance, Unit unit,
			GeoRadiusStoreArgs<K> geoRadiusStoreArgs) {
		return redisCommands != null ? redisCommands.georadius(key, longitude, latitude, distance, unit, geoRadiusStoreArgs)
				: clusterCommands.georadius(key, longitude, latitude, distance, unit, geoRadiusStoreArgs);
	}

	/**
	 * Returns the server's replication role and its details as a list.
	 */
	public List<Object> role() {
		return redisCommands != null ? redisCommands.role() : clusterCommands.role();
	}

	/**
	 * The server replies OK and then closes the connection.
	 */
	public String quit() {
		return redisCommands != null ? redisCommands.quit() : clusterCommands.quit();
	}

	public String readWrite() {
		return redisCommands != null ? redisCommands.readWrite() : clusterCommands.readWrite();
	}

	/**
	 * Lists channels that have at least one subscriber; the overload below filters them by a glob
	 * pattern.
	 */
	public List<K> pubsubChannels() {
		return redisCommands != null ? redisCommands.pubsubChannels() : clusterCommands.pubsubChannels();
	}

	public List<K> pubsubChannels(K channel) {
		return redisCommands != null ? redisCommands.pubsubChannels(channel) : clusterCommands.pubsubChannels(channel);
	}

	/**
	 * Returns one GeoCoordinates per member, in order, with null for a missing member.
	 */
	public List<GeoCoordinates> geopos(K key, V... members) {
		return redisCommands != null ? redisCommands.geopos(key, members) : clusterCommands.geopos(key, members);
	}

	public Long geoadd(K key, double longitude, double latitude, V member) {
		return redisCommands != null ? redisCommands.geoadd(key, longitude, latitude, member)
				: clusterCommands.geoadd(key, longitude, latitude, member);
	}

	/**
	 * Takes repeating longitude, latitude and member triples; returns how many members were newly
	 * added.
	 */
	public Long geoadd(K key, Object... lngLatMember) {
		return redisCommands != null ? redisCommands.geoadd(key, lngLatMember) : clusterCommands.geoadd(key, lngLatMember);
	}

	/**
	 * Returns null when either member is missing.
	 */
	public Double geodist(K key, V from, V to, Unit unit) {
		return redisCommands != null ? redisCommands.geodist(key, from, to, unit)
				: clusterCommands.geodist(key, from, to, unit);
	}

	/**
	 * Returns the subscriber count of each given channel.
	 */
	public Map<K, Long> pubsubNumsub(K... channels) {
		return redisCommands != null ? redisCommands.pubsubNumsub(channels) : clusterCommands.pubsubNumsub(channels);
	}

	/**
	 * Returns how many pattern subscriptions exist across all clients.
	 */
	public Long pubsubNumpat() {
		return redisCommands != null ? redisCommands.pubsubNumpat() : clusterCommands.pubsubNumpat();
	}

	public V echo(V msg) {
		return redisCommands != null ? redisCommands.echo(msg) : clusterCommands.echo(msg);
	}

	/**
	 * Returns PONG while the connection works.
	 */
	public String ping() {
		return redisCommands != null ? redisCommands.ping() : clusterCommands.ping();
	}

	/**
	 * Returns one entry per member, in order, with an empty Value for a missing member.
	 */
	public List<Value<String>> geohash(K key, V... members) {
		return redisCommands != null ? redisCommands.geohash(key, members) : clusterCommands.geohash(key, members);
	}

	public Long zrangeWithScores(ScoredValueStreamingChannel<V> channel, K key, long start, long stop) {
		return redisCommands != null ? redisCommands.zrangeWithScores(channel, key, start, stop)
				: clusterCommands.zrangeWithScores(channel, key, start, stop);
	}

	/**
	 * Ranks run from the lowest score upward with 0 first; -1 is the highest-scored member.
	 */
	public List<ScoredValue<V>> zrangeWithScores(K key, long start, long stop) {
		return redisCommands != null ? redisCommands.zrangeWithScores(key, start, stop)
				: clusterCommands.zrangeWithScores(key, start, stop);
	}

	/**
	 * Returns two values: the Unix time in seconds and the microseconds elapsed within that
	 * second.
	 */
	public List<V> time() {
		return redisCommands != null ? redisCommands.time() : clusterCommands.time();
	}

	/**
	 * Like zinterstore, but a member in any source is stored, with scores summed unless storeArgs
	 * says otherwise.
	 */
	public Long zunionstore(K destination, ZStoreArgs storeArgs, K... keys) {
		return redisCommands != null ? redisCommands.zunionstore(destination, storeArgs, keys)
				: clusterCommands.zunionstore(destination, storeArgs, keys);
	}

	public Long zunionstore(K destination, K... keys) {
		return redisCommands != null ? redisCommands.zunionstore(destination, keys) : clusterCommands.zunionstore(destination, keys);
	}

	/**
	 * Stops the server from processing client commands for timeout milliseconds.
	 */
	public String clientPause(long timeout) {
		return redisCommands != null ? redisCommands.clientPause(timeout) : clusterCommands.clientPause(timeout);
	}

	/**
	 * Stops replication and turns a replica into a master, keeping its data.
	 */
	public String slaveofNoOne() {
		return redisCommands != null ? redisCommands.slaveofNoOne() : clusterCommands.slaveofNoOne();
	}

	/**
	 * Returns the member's 0-based rank in ascending score order, or null when it is absent.
	 */
	public Long zrank(K key, V member) {
		return redisCommands != null ? redisCommands.zrank(key, member) : clusterCommands.zrank(key, member);
	}

	/**
	 * Removes members in the lexicographic range and returns how many were removed; the same
	 * single-score rule as zlexcount applies.
	 */
	public Long zremrangebylex(K key, Range<? extends V> range) {
		return redisCommands != null ? redisCommands.zremrangebylex(key, range) : clusterCommands.zremrangebylex(key, range);
	}

	@Deprecated
	public Long zremrangebylex(K key, String min, String max) {
		return redisCommands != null ? redisCommands.zremrangebylex(key, min, max)
				: clusterCommands.zremrangebylex(key, min, max);
	}

	public Long zrevrange(ValueStreamingChannel<V> channel, K key, long start, long stop) {
		return redisCommands != null ? redisCommands.zrevrange(channel, key, start, stop)
				: clusterCommands.zrevrange(channel, key, start, stop);
	}

	/**
	 * Ranks count from the highest score, so 0 to -1 lists every member in descending order.
	 */
	public List<V> zrevrange(K key, long start, long stop) {
		return redisCommands != null ? redisCommands.zrevrange(key, start, stop) : clusterCommands.zrevrange(key, start, stop);
	}

	/**
	 * Same cursor steps as sscan; each step returns members together with their scores.
	 */
	public ScoredValueScanCursor<V> zscan(K key, ScanCursor scanCursor, ScanArgs scanArgs) {
		return redisCommands != null ? redisCommands.zscan(key, scanCursor, scanArgs)
				: clusterCommands.zscan(key, scanCursor, scanArgs);
	}

	public StreamScanCursor zscan(ScoredValueStreamingChannel<V> channel, K key, ScanCursor scanCursor) {
		return redisCommands != null ? redisCommands.zscan(channel, key, scanCursor) : clusterCommands.zscan(channel, key, scanCursor);
	}

	public ScoredValueScanCursor<V> zscan(K key, ScanArgs scanArgs) {
		return redisCommands != null ? redisCommands.zscan(key, scanArgs) : clusterCommands.zscan(key, scanArgs);
	}

	public ScoredValueScanCursor<V> zscan(K key) {
		return redisCommands != null ? redisCommands.zscan(key) : clusterCommands.zscan(key);
	}

	public StreamScanCursor zscan(ScoredValueStreamingChannel<V> channel, K key, ScanCursor scanCursor, ScanArgs scanArgs) {
		return redisCommands != null ? redisCommands.zscan(channel, key, scanCursor, scanArgs)
				: clusterCommands.zscan(channel, key, scanCursor, scanArgs);
	}

	public StreamScanCursor zscan(ScoredValueStreamingChannel<V> channel, K key, ScanArgs scanArgs) {
		return redisCommands != null ? redisCommands.zscan(channel, key, scanArgs)
				: clusterCommands.zscan(channel, key, scanArgs);
	}

	public ScoredValueScanCursor<V> zscan(K key, ScanCursor scanCursor) {
		return redisCommands != null ? redisCommands.zscan(key, scanCursor) : clusterCommands.zscan(key, scanCursor);
	}

	public StreamScanCursor zscan(ScoredValueStreamingChannel<V> channel, K key) {
		return redisCommands != null ? redisCommands.zscan(channel, key) : clusterCommands.zscan(channel, key);
	}

	/**
	 * Removes every cached script; evalsha calls then fail until the scripts are loaded again.
	 */
	public String scriptFlush() {
		return redisCommands != null ? redisCommands.scriptFlush() : clusterCommands.scriptFlush();
	}

	/**
	 * Makes the server allocate memory until allocation fails.
	 */
	public void debugOom() {
		if (redisCommands != null) {
			redisCommands.debugOom();
		} else {
			clusterCommands.debugOom();
		}
	}

	/**
	 * Range bounds compare members bytewise; Range.unbounded() selects every member.
	 */
	public List<V> zrangebylex(K key, Range<? extends V> range) {
		return redisCommands != null ? redisCommands.zrangebylex(key, range) : clusterCommands.zrangebylex(key, range);
	}

	@Deprecated
	public List<V> zrangebylex(K key, String min, String max, long offset, long count) {
		return redisCommands != null ? redisCommands.zrangebylex(key, min, max, offset, count)
				: clusterCommands.zrangebylex(key, min, max, offset, count);
	}

	@Deprecated
	public List<V> zrangebylex(K key, String min, String max) {
		return redisCommands != null ? redisCommands.zrangebylex(key, min, max) : clusterCommands.zrangebylex(key, min, max);
	}

	public List<V> zrangebylex(K key, Range<? extends V> range, Limit limit) {
		return redisCommands != null ? redisCommands.zrangebylex(key, range, limit)
				: clusterCommands.zrangebylex(key, range, limit);
	}

	/**
	 * Makes the server crash, so no reply arrives.
	 */
	public void debugSegfault() {
		if (redisCommands != null) {
			redisCommands.debugSegfault();
		} else {
			clusterCommands.debugSegfault();
		}
	}

	/**
	 * Runs a script the server has cached under digest, as returned by scriptLoad or digest; fails
	 * with a NOSCRIPT error when the server does not have it. type decides how the reply is
	 * converted into T.
	 */
	public <T> T evalsha(String digest, ScriptOutputType type, K... keys) {
		return redisCommands != null ? redisCommands.evalsha(digest, type, keys)
				: clusterCommands.evalsha(digest, type, keys);
	}

	/**
	 * keys become the script's KEYS and values its ARGV, each indexed from 1 inside the script.
	 */
	public <T> T evalsha(String digest, ScriptOutputType type, K[] keys, V... values) {
		return redisCommands != null ? redisCommands.evalsha(digest, type, keys, values)
				: clusterCommands.evalsha(digest, type, keys, values);
	}

	public String debugRestart(Long delay) {
		return redisCommands != null ? redisCommands.debugRestart(delay) : clusterCommands.debugRestart(delay);
	}

	/**
	 * Returns up to count of the most recent slow log entries; the form without count uses the
	 * server's default.
	 */
	public List<Object> slowlogGet(int count) {
		return redisCommands != null ? redisCommands.slowlogGet(count) : clusterCommands.slowlogGet(count);
	}

	public List<Object> slowlogGet() {
		return redisCommands != null ? redisCommands.slowlogGet() : clusterCommands.slowlogGet();
	}

	/**
	 * Streams members in descending score order within range to channel and returns how many were
	 * sent.
	 */
	public Long zrevrangebyscore(ValueStreamingChannel<V> channel, K key, Range<? extends Number> range) {
		return redisCommands != null ? redisCommands.zrevrangebyscore(channel, key, range)
				: clusterCommands.zrevrangebyscore(channel, key, range);
	}

	@Deprecated
	public Long zrevrangebyscore(ValueStreamingChannel<V> channel, K key, String max, String min) {
		return redisCommands != null ? redisCommands.zrevrangebyscore(channel, key, max, min)
				: clusterCommands.zrevrangebyscore(channel, key, max, min);
	}

	@Deprecated
	public Long zrevrangebyscore(ValueStreamingChannel<V> channel, K key, double max, double min) {
		return redisCommands != null ? redisCommands.zrevrangebyscore(channel, key, max, min)
				: clusterCommands.zrevrangebyscore(channel, key, max, min);
	}

	@Deprecated
	public Long zrevrangebyscore(ValueStreamingChannel<V> channel, K key, double max, double min, long offset, long count) {
		return redisCommands != null ? redisCommands.zrevrangebyscore(channel, key, max, min, offset, count)
				: clusterCommands.zrevrangebyscore(channel, key, max, min, offset, count);
	}

	@Deprecated
	public Long zrevrangebyscore(ValueStreamingChannel<V> channel, K key, String max, String min, long offset,
			long count) {
		return redisCommands != null ? redisCommands.zrevrangebyscore(channel, key, max, min, offset, count)
				: clusterCommands.zrevrangebyscore(channel, key, max, min, offset, count);
	}

	public Long zrevrangebyscore(ValueStreamingChannel<V> channel, K key, Range<? extends Number> range, Limit limit) {
		return redisCommands != null ? redisCommands.zrevrangebyscore(channel, key, range, limit)
				: clusterCommands.zrevrangebyscore(channel, key, range, limit);
	}

	@Deprecated
	public List<V> zrevrangebyscore(K key, double max, double min) {
		return redisCommands != null ? redisCommands.zrevrangebyscore(key, max, min) : clusterCommands.zrevrangebyscore(key, max, min);
	}

	@Deprecated
	public List<V> zrevrangebyscore(K key, String max, String min) {
		return redisCommands != null ? redisCommands.zrevrangebyscore(key, max, min) : clusterCommands.zrevrangebyscore(key, max, min);
	}

	public List<V> zrevrangebyscore(K key, Range<? extends Number> range) {
		return redisCommands != null ? redisCommands.zrevrangebyscore(key, range) : clusterCommands.zrevrangebyscore(key, range);
	}

	public List<V> zrevrangebyscore(K key, Range<? extends Number> range, Limit limit) {
		return redisCommands != null ? redisCommands.zrevrangebyscore(key, range, limit)
				: clusterCommands.zrevrangebyscore(key, range, limit);
	}

	@Deprecated
	public List<V> zrevrangebyscore(K key, String max, String min, long offset, long count) {
		return redisCommands != null ? redisCommands.zrevrangebyscore(key, max, min, offset, count)
				: clusterCommands.zrevrangebyscore(key, max, min, offset, count);
	}

	@Deprecated
	public List<V> zrevrangebyscore(K key, double max, double min, long offset, long count) {
		return redisCommands != null ? redisCommands.zrevrangebyscore(key, max, min, offset, count)
				: clusterCommands.zrevrangebyscore(key, max, min, offset, count);
	}

	/**
	 * Returns how many of the given members were removed; absent ones are ignored.
	 */
	public Long zrem(K key, V... members) {
		return redisCommands != null ? redisCommands.zrem(key, members) : clusterCommands.zrem(key, members);
	}

	/**
	 * Returns one text line per connected client.
	 */
	public String clientList() {
		return redisCommands != null ? redisCommands.clientList() : clusterCommands.clientList();
	}

	/**
	 * Deletes every key in every database, freeing memory in the background.
	 */
	public String flushallAsync() {
		return redisCommands != null ? redisCommands.flushallAsync() : clusterCommands.flushallAsync();
	}

	/**
	 * Returns the number of entries in the slow log.
	 */
	public Long slowlogLen() {
		return redisCommands != null ? redisCommands.slowlogLen() : clusterCommands.slowlogLen();
	}

	/**
	 * Resets the statistics the server reports through info.
	 */
	public String configResetstat() {
		return redisCommands != null ? redisCommands.configResetstat() : clusterCommands.configResetstat();
	}

	/**
	 * Returns one entry per named command, in the order given.
	 */
	public List<Object> commandInfo(String... commands) {
		return redisCommands != null ? redisCommands.commandInfo(commands) : clusterCommands.commandInfo(commands);
	}

	public List<Object> commandInfo(CommandType... commands) {
		return redisCommands != null ? redisCommands.commandInfo(commands) : clusterCommands.commandInfo(commands);
	}

	/**
	 * Changes a setting at runtime only; configRewrite writes the running settings to the config
	 * file.
	 */
	public String configSet(String parameter, String value) {
		return redisCommands != null ? redisCommands.configSet(parameter, value) : clusterCommands.configSet(parameter, value);
	}

	public String debugObject(K key) {
		return redisCommands != null ? redisCommands.debugObject(key) : clusterCommands.debugObject(key);
	}

	/**
	 * Stops the script now running, provided it has performed no writes.
	 */
	public String scriptKill() {
		return redisCommands != null ? redisCommands.scriptKill() : clusterCommands.scriptKill();
	}

	public Long zrange(ValueStreamingChannel<V> channel, K key, long start, long stop) {
		return redisCommands != null ? redisCommands.zrange(channel, key, start, stop)
				: clusterCommands.zrange(channel, key, start, stop);
	}

	public List<V> zrange(K key, long start, long stop) {
		return redisCommands != null ? redisCommands.zrange(key, start, stop) : clusterCommands.zrange(key, start, stop);
	}

	@Deprecated
	public Long zremrangebyscore(K key, String min, String max) {
		return redisCommands != null ? redisCommands.zremrangebyscore(key, min, max)
				: clusterCommands.zremrangebyscore(key, min, max);
	}

	@Deprecated
	public Long zremrangebyscore(K key, double min, double max) {
		return redisCommands != null ? redisCommands.zremrangebyscore(key, min, max)
				: clusterCommands.zremrangebyscore(key, min, max);
	}

	/**
	 * Returns how many members were removed.
	 */
	public Long zremrangebyscore(K key, Range<? extends Number> range) {
		return redisCommands != null ? redisCommands.zremrangebyscore(key, range) : clusterCommands.zremrangebyscore(key, range);
	}

	/**
	 * Like zrank but counted from the highest score, 0 being the top.
	 */
	public Long zrevrank(K key, V member) {
		return redisCommands != null ? redisCommands.zrevrank(key, member) : clusterCommands.zrevrank(key, member);
	}

	/**
	 * Adds values to a HyperLogLog and returns 1 when its estimate changed, 0 otherwise.
	 */
	public Long pfadd(K key, V... values) {
		return redisCommands != null ? redisCommands.pfadd(key, values) : clusterCommands.pfadd(key, values);
	}

	/**
	 * Caches the script on the server without running it and returns its digest for evalsha.
	 */
	public String scriptLoad(V script) {
		return redisCommands != null ? redisCommands.scriptLoad(script) : clusterCommands.scriptLoad(script);
	}

	/**
	 * Returns how many commands the server supports.
	 */
	public Long commandCount() {
		return redisCommands != null ? redisCommands.commandCount() : clusterCommands.commandCount();
	}

	/**
	 * Returns the number of keys in the selected database.
	 */
	public Long dbsize() {
		return redisCommands != null ? redisCommands.dbsize() : clusterCommands.dbsize();
	}

	public String info() {
		return redisCommands != null ? redisCommands.info() : clusterCommands.info();
	}

	/**
	 * section narrows the report to one part, such as memory or replication.
	 */
	public String info(String section) {
		return redisCommands != null ? redisCommands.info(section) : clusterCommands.info(section);
	}

	/**
	 * Makes the server a replica of the server at host and port.
	 */
	public String slaveof(String host, int port) {
		return redisCommands != null ? redisCommands.slaveof(host, port) : clusterCommands.slaveof(host, port);
	}

	public String slowlogReset() {
		return redisCommands != null ? redisCommands.slowlogReset() : clusterCommands.slowlogReset();
	}

	/**
	 * Stores the union of the source HyperLogLogs in destkey.
	 */
	public String pfmerge(K destkey, K... sourcekeys) {
		return redisCommands != null ? redisCommands.pfmerge(destkey, sourcekeys) : clusterCommands.pfmerge(destkey, sourcekeys);
	}

	/**
	 * Rewrites the append-only file in a background process.
	 */
	public String bgrewriteaof() {
		return redisCommands != null ? redisCommands.bgrewriteaof() : clusterCommands.bgrewriteaof();
	}

	/**
	 * Returns the approximate number of distinct values added; with several keys, of their union.
	 */
	public Long pfcount(K... keys) {
		return redisCommands != null ? redisCommands.pfcount(keys) : clusterCommands.pfcount(keys);
	}

	/**
	 * addr is in host:port form and names the single client to close.
	 */
	public String clientKill(String addr) {
		return redisCommands != null ? redisCommands.clientKill(addr) : clusterCommands.clientKill(addr);
	}

	/**
	 * Closes every client matching killArgs and returns how many were closed.
	 */
	public Long clientKill(KillArgs killArgs) {
		return redisCommands != null ? redisCommands.clientKill(killArgs) : clusterCommands.clientKill(killArgs);
	}

	public List<V> zrevrangebylex(K key, Range<? extends V> range) {
		return redisCommands != null ? redisCommands.zrevrangebylex(key, range) : clusterCommands.zrevrangebylex(key, range);
	}

	public List<V> zrevrangebylex(K key, Range<? extends V> range, Limit limit) {
		return redisCommands != null ? redisCommands.zrevrangebylex(key, range, limit)
				: clusterCommands.zrevrangebylex(key, range, limit);
	}

	/**
	 * Returns null when the member or key does not exist.
	 */
	public Double zscore(K key, V member) {
		return redisCommands != null ? redisCommands.zscore(key, member) : clusterCommands.zscore(key, member);
	}

	public String bgsave() {
		return redisCommands != null ? redisCommands.bgsave() : clusterCommands.bgsave();
	}

	/**
	 * Deletes every key in the selected database.
	 */
	public String flushdb() {
		return redisCommands != null ? redisCommands.flushdb() : clusterCommands.flushdb();
	}

	/**
	 * Ranks count from the lowest score, so 0 to 1 removes the two lowest members and 0 to -1
	 * removes them all.
	 */
	public Long zremrangebyrank(K key, long start, long stop) {
		return redisCommands != null ? redisCommands.zremrangebyrank(key, start, stop)
				: clusterCommands.zremrangebyrank(key, start, stop);
	}

	/**
	 * Returns null when no name was set on this connection.
	 */
	public K clientGetname() {
		return redisCommands != null ? redisCommands.clientGetname() : clusterCommands.clientGetname();
	}

	public String flushdbAsync() {
		return redisCommands != null ? redisCommands.flushdbAsync() : clusterCommands.flushdbAsync();
	}

	/**
	 * Returns the time of the last successful snapshot.
	 */
	public Date lastsave() {
		return redisCommands != null ? redisCommands.lastsave() : clusterCommands.lastsave();
	}

	/**
	 * Returns how many subscribers received the message.
	 */
	public Long publish(K channel, V message) {
		return redisCommands != null ? redisCommands.publish(channel, message) : clusterCommands.publish(channel, message);
	}

	public String clientSetname(K name) {
		return redisCommands != null ? redisCommands.clientSetname(name) : clusterCommands.clientSetname(name);
	}

	/**
	 * String bounds use the same "(" and "-inf"/"+inf" notation as the string form of zcount.
	 */
	@Deprecated
	public Long zrangebyscore(ValueStreamingChannel<V> channel, K key, String min, String max, long offset, long count) {
		return redisCommands != null ? redisCommands.zrangebyscore(channel, key, min, max, offset, count)
				: clusterCommands.zrangebyscore(channel, key, min, max, offset, count);
	}

	public Long zrangebyscore(ValueStreamingChannel<V> channel, K key, Range<? extends Number> range, Limit limit) {
		return redisCommands != null ? redisCommands.zrangebyscore(channel, key, range, limit)
				: clusterCommands.zrangebyscore(channel, key, range, limit);
	}

	@Deprecated
	public List<V> zrangebyscore(K key, double min, double max, long offset, long count) {
		return redisCommands != null ? redisCommands.zrangebyscore(key, min, max, offset, count)
				: clusterCommands.zrangebyscore(key, min, max, offset, count);
	}

	@Deprecated
	public Long zrangebyscore(ValueStreamingChannel<V> channel, K key, double min, double max, long offset, long count) {
		return redisCommands != null ? redisCommands.zrangebyscore(channel, key, min, max, offset, count)
				: clusterCommands.zrangebyscore(channel, key, min, max, offset, count);
	}

	@Deprecated
	public List<V> zrangebyscore(K key, double min, double max) {
		return redisCommands != null ? redisCommands.zrangebyscore(key, min, max) : clusterCommands.zrangebyscore(key, min, max);
	}

	@Deprecated
	public List<V> zrangebyscore(K key, String min, String max) {
		return redisCommands != null ? redisCommands.zrangebyscore(key, min, max) : clusterCommands.zrangebyscore(key, min, max);
	}

	public List<V> zrangebyscore(K key, Range<? extends Number> range) {
		return redisCommands != null ? redisCommands.zrangebyscore(key, range) : clusterCommands.zrangebyscore(key, range);
	}

	@Deprecated
	public Long zrangebyscore(ValueStreamingChannel<V> channel, K key, String min, String max) {
		return redisCommands != null ? redisCommands.zrangebyscore(channel, key, min, max)
				: clusterCommands.zrangebyscore(channel, key, min, max);
	}

	@Deprecated
	public Long zrangebyscore(ValueStreamingChannel<V> channel, K key, double min, double max) {
		return redisCommands != null ? redisCommands.zrangebyscore(channel, key, min, max)
				: clusterCommands.zrangebyscore(channel, key, min, max);
	}

	@Deprecated
	public List<V> zrangebyscore(K key, String min, String max, long offset, long count) {
		return redisCommands != null ? redisCommands.zrangebyscore(key, min, max, offset, count)
				: clusterCommands.zrangebyscore(key, min, max, offset, count);
	}

	public Long zrangebyscore(ValueStreamingChannel<V> channel, K key, Range<? extends Number> range) {
		return redisCommands != null ? redisCommands.zrangebyscore(channel, key, range)
				: clusterCommands.zrangebyscore(channel, key, range);
	}

	public List<V> zrangebyscore(K key, Range<? extends Number> range, Limit limit) {
		return redisCommands != null ? redisCommands.zrangebyscore(key, range, limit)
				: clusterCommands.zrangebyscore(key, range, limit);
	}

	/**
	 * parameter may be a glob pattern, so the map can hold several settings.
	 */
	public Map<String, String> configGet(String parameter) {
		return redisCommands != null ? redisCommands.configGet(parameter) : clusterCommands.configGet(parameter);
	}

	/**
	 * Writes the server's running configuration back to its config file.
	 */
	public String configRewrite() {
		return redisCommands != null ? redisCommands.configRewrite() : clusterCommands.configRewrite();
	}

	public String debugHtstats(int db) {
		return redisCommands != null ? redisCommands.debugHtstats(db) : clusterCommands.debugHtstats(db);
	}

	public String debugReload() {
		return redisCommands != null ? redisCommands.debugReload() : clusterCommands.debugReload();
	}

	/**
	 * Returns one Boolean per digest, in the order given.
	 */
	public List<Boolean> scriptExists(String... digests) {
		return redisCommands != null ? redisCommands.scriptExists(digests) : clusterCommands.scriptExists(digests);
	}

	public String debugSdslen(K key) {
		return redisCommands != null ? redisCommands.debugSdslen(key) : clusterCommands.debugSdslen(key);
	}

	/**
	 * Deletes every key in every database before replying.
	 */
	public String flushall() {
		return redisCommands != null ? redisCommands.flushall() : clusterCommands.flushall();
	}

	/**
	 * Same as evalsha but sends the script text; keys and values become KEYS and ARGV.
	 */
	public <T> T eval(String script, ScriptOutputType type, K[] keys, V... values) {
		return redisCommands != null ? redisCommands.eval(script, type, keys, values)
				: clusterCommands.eval(script, type, keys, values);
	}

	public <T> T eval(String script, ScriptOutputType type, K... keys) {
		return redisCommands != null ? redisCommands.eval(script, type, keys) : clusterCommands.eval(script, type, keys);
	}

	/**
	 * start is a byte offset and the search runs to the end of the string.
	 */
	public Long bitpos(K key, boolean state, long start) {
		return redisCommands != null ? redisCommands.bitpos(key, state, start) : clusterCommands.bitpos(key, state, start);
	}

	/**
	 * Wakes a client blocked in a blocking command; type chooses whether it returns as a timeout
	 * or with an error.
	 */
	public Long clientUnblock(long id, UnblockType type) {
		return redisCommands != null ? redisCommands.clientUnblock(id, type) : clusterCommands.clientUnblock(id, type);
	}

	/**
	 * Declared final because the varargs annotation is allowed only on static, final or private
	 * methods. Pops the lowest-scored member of the first non-empty sorted set, waiting up to
	 * timeout seconds, and returns null on timeout.
	 */
	@SafeVarargs
	public final KeyValue<K, ScoredValue<V>> bzpopmin(long timeout, K... keys) {
		return redisCommands != null ? redisCommands.bzpopmin(timeout, keys) : clusterCommands.bzpopmin(timeout, keys);
	}

	/**
	 * Works like bzpopmin but pops the highest-scored member.
	 */
	@SafeVarargs
	public final KeyValue<K, ScoredValue<V>> bzpopmax(long timeout, K... keys) {
		return redisCommands != null ? redisCommands.bzpopmax(timeout, keys) : clusterCommands.bzpopmax(timeout, keys);
	}

	/**
	 * A missing member is created with amount as its score; returns the new score.
	 */
	public Double zincrby(K key, double amount, V member) {
		return redisCommands != null ? redisCommands.zincrby(key, amount, member) : clusterCommands.zincrby(key, amount, member);
	}

	/**
	 * Removes and returns the member with the lowest score.
	 */
	public ScoredValue<V> zpopmin(K key) {
		return redisCommands != null ? redisCommands.zpopmin(key) : clusterCommands.zpopmin(key);
	}

	/**
	 * Removes and returns up to count members, lowest scores first.
	 */
	public List<ScoredValue<V>> zpopmin(K key, long count) {
		return redisCommands != null ? redisCommands.zpopmin(key, count) : clusterCommands.zpopmin(key, count);
	}

	public ScoredValue<V> zpopmax(K key) {
		return redisCommands != null ? redisCommands.zpopmax(key) : clusterCommands.zpopmax(key);
	}

	public List<ScoredValue<V>> zpopmax(K key, long count) {
		return redisCommands != null ? redisCommands.zpopmax(key, count) : clusterCommands.zpopmax(key, count);
	}

	/**
	 * args can carry the ttl, replace an existing key or set an absolute expiry, unlike the
	 * ttl-only restore above.
	 */
	public String restore(K key, byte[] value, RestoreArgs args) {
		return redisCommands != null ? redisCommands.restore(key, value, args) : clusterCommands.restore(key, value, args);
	}

	/**
	 * Returns the bytes the key and its value use, or null for a missing key.
	 */
	public Long memoryUsage(K key) {
		return redisCommands != null ? redisCommands.memoryUsage(key) : clusterCommands.memoryUsage(key);
	}
}
