/*
 * Exposes one set of asynchronous Redis commands over either a standalone Lettuce connection or a
 * cluster connection, so callers need not know which kind they hold. Each constructor fetches the
 * connection's async command object once and keeps it. Every method then tests redisCommands for
 * null and forwards its arguments unchanged to whichever object is set, returning the Lettuce
 * future as is. Calls return at once and the RedisFuture completes when the server replies, so
 * values and server errors arrive through the future, not as return values or thrown exceptions.
 * Overloads taking a streaming channel push each element into the channel as it is decoded and
 * complete with a count instead of a collection. Batching depends on call order:
 * setAutoFlushCommands(false), then the commands, then flushCommands.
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
import io.lettuce.core.api.async.RedisAsyncCommands;
import io.lettuce.core.cluster.api.async.RedisClusterAsyncCommands;
import io.lettuce.core.RedisFuture;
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
 * Redis异步命令类
 */
@SuppressWarnings("unchecked")
public class RedisAsync<K, V> {
	/**
	 * Exactly one of these two fields is set, chosen by the constructor that ran. Every method
	 * below uses redisCommands when it is set, and clusterCommands otherwise.
	 */
	RedisAsyncCommands<K, V> redisCommands;
	RedisClusterAsyncCommands<K, V> clusterCommands;

	/**
	 * Calls async() on the connection once and keeps the result, so every command sent through
	 * this wrapper goes over that one connection in call order.
	 */
	public RedisAsync(StatefulRedisConnection<K, V> connection) {
		this.redisCommands = connection.async();
	}

	/**
	 * This constructor sets only clusterCommands, so every method goes down the cluster branch.
	 */
	public RedisAsync(StatefulRedisClusterConnection<K, V> connection) {
		this.clusterCommands = connection.async();
	}

	/**
	 * With save true the server writes a snapshot before stopping. The method returns nothing
	 * because the server closes the link instead of replying, so success shows only as the
	 * connection dropping.
	 */
	public void shutdown(boolean save) {
		if (redisCommands != null) {
			redisCommands.shutdown(save);
		} else {
			clusterCommands.shutdown(save);
		}
	}

	/**
	 * The future yields null when the key does not exist, and fails with a WRONGTYPE error when
	 * the key holds another type, such as a list.
	 */
	public RedisFuture<V> get(K key) {
		return redisCommands != null ? redisCommands.get(key) : clusterCommands.get(key);
	}

	/**
	 * Completes with the server's type name, for example "string", "hash" or "zset"; a missing key
	 * gives "none" rather than null.
	 */
	public RedisFuture<String> type(K key) {
		return redisCommands != null ? redisCommands.type(key) : clusterCommands.type(key);
	}

	/**
	 * Sends a command that has no method of its own: type names the command, args holds its
	 * encoded arguments, and output decodes the reply. The output object fixes T, so an output
	 * that collects an integer makes the future yield a Long.
	 */
	public <T> RedisFuture<T> dispatch(ProtocolKeyword type, CommandOutput<K, V, T> output, CommandArgs<K, V> args) {
		return redisCommands != null ? redisCommands.dispatch(type, output, args)
				: clusterCommands.dispatch(type, output, args);
	}

	/**
	 * Same as the three-argument dispatch, for commands that take no arguments.
	 */
	public <T> RedisFuture<T> dispatch(ProtocolKeyword type, CommandOutput<K, V, T> output) {
		return redisCommands != null ? redisCommands.dispatch(type, output) : clusterCommands.dispatch(type, output);
	}

	/**
	 * A missing key is created first, and the future yields the string length after appending:
	 * appending "cd" to "ab" yields 4.
	 */
	public RedisFuture<Long> append(K key, V value) {
		return redisCommands != null ? redisCommands.append(key, value) : clusterCommands.append(key, value);
	}

	/**
	 * Streams each matching key into channel instead of building a list, and completes with how
	 * many keys were streamed. KEYS walks the whole keyspace in one server step, while the scan
	 * overloads below do the same work in small steps.
	 */
	public RedisFuture<Long> keys(KeyStreamingChannel<K> channel, K pattern) {
		return redisCommands != null ? redisCommands.keys(channel, pattern) : clusterCommands.keys(channel, pattern);
	}

	/**
	 * The pattern is a glob: "user:*" matches "user:1" and "user:42". No match yields an empty
	 * list, not null.
	 */
	public RedisFuture<List<K>> keys(K pattern) {
		return redisCommands != null ? redisCommands.keys(pattern) : clusterCommands.keys(pattern);
	}

	/**
	 * The server writes the snapshot in the foreground and serves no other client until it
	 * finishes; bgsave below forks and returns at once.
	 */
	public RedisFuture<String> save() {
		return redisCommands != null ? redisCommands.save() : clusterCommands.save();
	}

	/**
	 * Overwrites any existing value of any type and drops any time to live the key had; the future
	 * yields "OK".
	 */
	public RedisFuture<String> set(K key, V value) {
		return redisCommands != null ? redisCommands.set(key, value) : clusterCommands.set(key, value);
	}

	/**
	 * SetArgs adds an expiry and a condition. With nx() on an existing key, or xx() on a missing
	 * one, nothing is written and the future yields null instead of "OK", so a null result is how
	 * callers learn the write did not happen.
	 */
	public RedisFuture<String> set(K key, V value, SetArgs setArgs) {
		return redisCommands != null ? redisCommands.set(key, value, setArgs)
				: clusterCommands.set(key, value, setArgs);
	}

	/**
	 * Acts on the client only: it cancels commands still queued on the connection and resets its
	 * internal state, which reaches every caller sharing the connection, not just this wrapper's
	 * last call.
	 */
	public void reset() {
		if (redisCommands != null) {
			redisCommands.reset();
		} else {
			clusterCommands.reset();
		}
	}

	/**
	 * Counts keys that exist, and a key named twice counts twice: exists(a, a, b) with only a
	 * present yields 2. An empty key array is rejected instead of yielding 0.
	 */
	public RedisFuture<Long> exists(K... keys) {
		return redisCommands != null ? redisCommands.exists(keys) : clusterCommands.exists(keys);
	}

	/**
	 * Replaces newKey if it already exists. A missing source key makes the future fail. In a
	 * cluster both names must hash to the same slot.
	 */
	public RedisFuture<String> rename(K key, K newKey) {
		return redisCommands != null ? redisCommands.rename(key, newKey) : clusterCommands.rename(key, newKey);
	}

	/**
	 * Streams the sorted elements into channel and completes with their count. Default order is
	 * numeric, so elements that do not parse as numbers make the command fail unless SortArgs asks
	 * for alphabetical order.
	 */
	public RedisFuture<Long> sort(ValueStreamingChannel<V> channel, K key) {
		return redisCommands != null ? redisCommands.sort(channel, key) : clusterCommands.sort(channel, key);
	}

	/**
	 * SortArgs can add a limit, reverse order, external sort keys or alphabetical order; elements
	 * still arrive one by one through the channel.
	 */
	public RedisFuture<Long> sort(ValueStreamingChannel<V> channel, K key, SortArgs sortArgs) {
		return redisCommands != null ? redisCommands.sort(channel, key, sortArgs)
				: clusterCommands.sort(channel, key, sortArgs);
	}

	/**
	 * Sorts a list, set or sorted set numerically ascending without changing it: list 3, 10, 2
	 * comes back as 2, 3, 10.
	 */
	public RedisFuture<List<V>> sort(K key) {
		return redisCommands != null ? redisCommands.sort(key) : clusterCommands.sort(key);
	}

	/**
	 * With alphabetical order set in sortArgs, b, a, c comes back as a, b, c; adding a limit of
	 * offset 0 and count 2 then returns only a, b.
	 */
	public RedisFuture<List<V>> sort(K key, SortArgs sortArgs) {
		return redisCommands != null ? redisCommands.sort(key, sortArgs) : clusterCommands.sort(key, sortArgs);
	}

	/**
	 * The server's description of each command is a nested list of mixed strings and numbers,
	 * hence List<Object>.
	 */
	public RedisFuture<List<Object>> command() {
		return redisCommands != null ? redisCommands.command() : clusterCommands.command();
	}

	/**
	 * Answered from local connection state with no round trip, so it returns a plain boolean
	 * instead of a future.
	 */
	public boolean isOpen() {
		return redisCommands != null ? redisCommands.isOpen() : clusterCommands.isOpen();
	}

	/**
	 * Lets a connection to a cluster replica serve reads; the setting stays on the connection
	 * until readWrite is sent.
	 */
	public RedisFuture<String> readOnly() {
		return redisCommands != null ? redisCommands.readOnly() : clusterCommands.readOnly();
	}

	/**
	 * Removes keys and counts those that existed, like del, but the server frees the memory in the
	 * background, so even very large values are dropped quickly.
	 */
	public RedisFuture<Long> unlink(K... keys) {
		return redisCommands != null ? redisCommands.unlink(keys) : clusterCommands.unlink(keys);
	}

	/**
	 * Computes the SHA1 hex digest of the script locally with no server call; this is the digest
	 * that evalsha and scriptExists take.
	 */
	public String digest(V script) {
		return redisCommands != null ? redisCommands.digest(script) : clusterCommands.digest(script);
	}

	/**
	 * Values are pushed to the head one after another, so lpush(k, a, b, c) on an empty key leaves
	 * c, b, a. Yields the list length after the push.
	 */
	public RedisFuture<Long> lpush(K key, V... values) {
		return redisCommands != null ? redisCommands.lpush(key, values) : clusterCommands.lpush(key, values);
	}

	/**
	 * A missing key or field starts at 0, so hincrby(k, f, 5) on nothing yields 5, and a negative
	 * amount subtracts. A field that does not hold an integer makes the future fail.
	 */
	public RedisFuture<Long> hincrby(K key, K field, long amount) {
		return redisCommands != null ? redisCommands.hincrby(key, field, amount)
				: clusterCommands.hincrby(key, field, amount);
	}

	/**
	 * Each field and value pair goes to channel as it is decoded; the count is the number of
	 * pairs, 0 for a missing key.
	 */
	public RedisFuture<Long> hgetall(KeyValueStreamingChannel<K, V> channel, K key) {
		return redisCommands != null ? redisCommands.hgetall(channel, key) : clusterCommands.hgetall(channel, key);
	}

	/**
	 * A missing key yields an empty map rather than null.
	 */
	public RedisFuture<Map<K, V>> hgetall(K key) {
		return redisCommands != null ? redisCommands.hgetall(key) : clusterCommands.hgetall(key);
	}

	/**
	 * Counts only fields that existed: hdel(k, a, z) with only a present yields 1. Removing the
	 * last field removes the key as well.
	 */
	public RedisFuture<Long> hdel(K key, K... fields) {
		return redisCommands != null ? redisCommands.hdel(key, fields) : clusterCommands.hdel(key, fields);
	}

	/**
	 * Field names are typed K because hash fields are decoded with the key codec; a missing key
	 * gives an empty list.
	 */
	public RedisFuture<List<K>> hkeys(K key) {
		return redisCommands != null ? redisCommands.hkeys(key) : clusterCommands.hkeys(key);
	}

	/**
	 * Streams each field name into channel and yields how many were sent.
	 */
	public RedisFuture<Long> hkeys(KeyStreamingChannel<K> channel, K key) {
		return redisCommands != null ? redisCommands.hkeys(channel, key) : clusterCommands.hkeys(channel, key);
	}

	/**
	 * Number of fields in the hash, 0 for a missing key.
	 */
	public RedisFuture<Long> hlen(K key) {
		return redisCommands != null ? redisCommands.hlen(key) : clusterCommands.hlen(key);
	}

	/**
	 * The sum is computed on the server and stored as a string: 10.5 plus 0.1 yields 10.6. A
	 * missing field starts at 0.
	 */
	public RedisFuture<Double> hincrbyfloat(K key, K field, double amount) {
		return redisCommands != null ? redisCommands.hincrbyfloat(key, field, amount)
				: clusterCommands.hincrbyfloat(key, field, amount);
	}

	/**
	 * Null when the key or the field is missing.
	 */
	public RedisFuture<V> hget(K key, K field) {
		return redisCommands != null ? redisCommands.hget(key, field) : clusterCommands.hget(key, field);
	}

	/**
	 * False for a missing key as well as for a missing field.
	 */
	public RedisFuture<Boolean> hexists(K key, K field) {
		return redisCommands != null ? redisCommands.hexists(key, field) : clusterCommands.hexists(key, field);
	}

	/**
	 * Streams one pair per requested field in request order, including missing fields, so the
	 * count equals the number of fields asked for.
	 */
	public RedisFuture<Long> hmget(KeyValueStreamingChannel<K, V> channel, K key, K... fields) {
		return redisCommands != null ? redisCommands.hmget(channel, key, fields)
				: clusterCommands.hmget(channel, key, fields);
	}

	/**
	 * One entry per requested field in argument order; a missing field gives an empty KeyValue,
	 * whose hasValue() is false, instead of being left out, so positions line up with the
	 * arguments.
	 */
	public RedisFuture<List<KeyValue<K, V>>> hmget(K key, K... fields) {
		return redisCommands != null ? redisCommands.hmget(key, fields) : clusterCommands.hmget(key, fields);
	}

	/**
	 * Writes every entry of map in one command; fields already present are overwritten and fields
	 * not in map stay as they were.
	 */
	public RedisFuture<String> hmset(K key, Map<K, V> map) {
		return redisCommands != null ? redisCommands.hmset(key, map) : clusterCommands.hmset(key, map);
	}

	/**
	 * Starts a scan from the first cursor; scanArgs can set a match pattern and a count, which is
	 * a per-step work hint, not an exact page size.
	 */
	public RedisFuture<MapScanCursor<K, V>> hscan(K key, ScanArgs scanArgs) {
		return redisCommands != null ? redisCommands.hscan(key, scanArgs) : clusterCommands.hscan(key, scanArgs);
	}

	/**
	 * Resumes from the cursor of the previous result; stop once the returned cursor reports
	 * isFinished(). A field may appear in more than one step, so callers must tolerate duplicates.
	 */
	public RedisFuture<MapScanCursor<K, V>> hscan(K key, ScanCursor scanCursor, ScanArgs scanArgs) {
		return redisCommands != null ? redisCommands.hscan(key, scanCursor, scanArgs)
				: clusterCommands.hscan(key, scanCursor, scanArgs);
	}

	/**
	 * Streaming form of resuming a scan: this step's pairs go to channel and the returned cursor
	 * holds the next position and this step's count.
	 */
	public RedisFuture<StreamScanCursor> hscan(KeyValueStreamingChannel<K, V> channel, K key, ScanCursor scanCursor) {
		return redisCommands != null ? redisCommands.hscan(channel, key, scanCursor)
				: clusterCommands.hscan(channel, key, scanCursor);
	}

	/**
	 * First step with default arguments; a small hash often finishes in this one call.
	 */
	public RedisFuture<MapScanCursor<K, V>> hscan(K key) {
		return redisCommands != null ? redisCommands.hscan(key) : clusterCommands.hscan(key);
	}

	/**
	 * Resumes from scanCursor with default arguments.
	 */
	public RedisFuture<MapScanCursor<K, V>> hscan(K key, ScanCursor scanCursor) {
		return redisCommands != null ? redisCommands.hscan(key, scanCursor) : clusterCommands.hscan(key, scanCursor);
	}

	/**
	 * Streams the first step into channel; the returned cursor tells whether more steps are
	 * needed.
	 */
	public RedisFuture<StreamScanCursor> hscan(KeyValueStreamingChannel<K, V> channel, K key) {
		return redisCommands != null ? redisCommands.hscan(channel, key) : clusterCommands.hscan(channel, key);
	}

	/**
	 * With a match pattern the server filters after reading, so a step can stream zero pairs while
	 * the cursor is still unfinished; an empty step does not mean the end.
	 */
	public RedisFuture<StreamScanCursor> hscan(KeyValueStreamingChannel<K, V> channel, K key, ScanArgs scanArgs) {
		return redisCommands != null ? redisCommands.hscan(channel, key, scanArgs)
				: clusterCommands.hscan(channel, key, scanArgs);
	}

	/**
	 * Resumes at scanCursor and applies scanArgs, streaming this step's pairs into channel.
	 */
	public RedisFuture<StreamScanCursor> hscan(KeyValueStreamingChannel<K, V> channel, K key, ScanCursor scanCursor,
			ScanArgs scanArgs) {
		return redisCommands != null ? redisCommands.hscan(channel, key, scanCursor, scanArgs)
				: clusterCommands.hscan(channel, key, scanCursor, scanArgs);
	}

	/**
	 * True when the field is new, false when an existing value was replaced; both cases write the
	 * value.
	 */
	public RedisFuture<Boolean> hset(K key, K field, V value) {
		return redisCommands != null ? redisCommands.hset(key, field, value) : clusterCommands.hset(key, field, value);
	}

	/**
	 * Counts only keys that existed, so deleting a missing key yields 0 and is not an error.
	 */
	public RedisFuture<Long> del(K... keys) {
		return redisCommands != null ? redisCommands.del(keys) : clusterCommands.del(keys);
	}

	/**
	 * True only when the key existed and had a time to live that was removed; a key without
	 * expiry, or a missing key, gives false.
	 */
	public RedisFuture<Boolean> persist(K key) {
		return redisCommands != null ? redisCommands.persist(key) : clusterCommands.persist(key);
	}

	/**
	 * Remaining seconds, or -1 when the key has no expiry and -2 when it is missing, so negative
	 * results must be checked before use as a duration.
	 */
	public RedisFuture<Long> ttl(K key) {
		return redisCommands != null ? redisCommands.ttl(key) : clusterCommands.ttl(key);
	}

	/**
	 * Stores the bitwise AND of the sources in destination. Shorter inputs count as padded with
	 * zero bytes, so the stored length, which the future yields, is that of the longest input.
	 */
	public RedisFuture<Long> bitopAnd(K destination, K... keys) {
		return redisCommands != null ? redisCommands.bitopAnd(destination, keys)
				: clusterCommands.bitopAnd(destination, keys);
	}

	/**
	 * Writes only when the field is absent: true if written, false if it existed and was left
	 * unchanged.
	 */
	public RedisFuture<Boolean> hsetnx(K key, K field, V value) {
		return redisCommands != null ? redisCommands.hsetnx(key, field, value)
				: clusterCommands.hsetnx(key, field, value);
	}

	/**
	 * An offset past the end of the string, or a missing key, reads as 0 instead of failing.
	 */
	public RedisFuture<Long> getbit(K key, long offset) {
		return redisCommands != null ? redisCommands.getbit(key, offset) : clusterCommands.getbit(key, offset);
	}

	/**
	 * Moves the keys named in migrateArgs to another server; db is the target database and timeout
	 * is in milliseconds. Source keys are deleted unless migrateArgs asks for a copy.
	 */
	public RedisFuture<String> migrate(String host, int port, int db, long timeout, MigrateArgs<K> migrateArgs) {
		return redisCommands != null ? redisCommands.migrate(host, port, db, timeout, migrateArgs)
				: clusterCommands.migrate(host, port, db, timeout, migrateArgs);
	}

	/**
	 * Single-key form; a missing key makes the server answer "NOKEY" instead of "OK", so the reply
	 * text tells whether anything moved.
	 */
	public RedisFuture<String> migrate(String host, int port, K key, int db, long timeout) {
		return redisCommands != null ? redisCommands.migrate(host, port, key, db, timeout)
				: clusterCommands.migrate(host, port, key, db, timeout);
	}

	/**
	 * NOT takes exactly one source, unlike the other bitop calls; the future yields the length of
	 * the stored result.
	 */
	public RedisFuture<Long> bitopNot(K destination, K source) {
		return redisCommands != null ? redisCommands.bitopNot(destination, source)
				: clusterCommands.bitopNot(destination, source);
	}

	/**
	 * Yields the new value; a missing key starts at 0 and a negative amount subtracts.
	 */
	public RedisFuture<Double> incrbyfloat(K key, double amount) {
		return redisCommands != null ? redisCommands.incrbyfloat(key, amount)
				: clusterCommands.incrbyfloat(key, amount);
	}

	/**
	 * Writes all pairs in one atomic step and overwrites existing keys, so the reply is "OK"
	 * rather than a count.
	 */
	public RedisFuture<String> mset(Map<K, V> map) {
		return redisCommands != null ? redisCommands.mset(map) : clusterCommands.mset(map);
	}

	/**
	 * Serialized value without its time to live, or null for a missing key; the bytes are meant
	 * for restore.
	 */
	public RedisFuture<byte[]> dump(K key) {
		return redisCommands != null ? redisCommands.dump(key) : clusterCommands.dump(key);
	}

	/**
	 * Sets the value and an expiry in seconds in one step; zero or negative seconds are rejected
	 * by the server.
	 */
	public RedisFuture<String> setex(K key, long seconds, V value) {
		return redisCommands != null ? redisCommands.setex(key, seconds, value)
				: clusterCommands.setex(key, seconds, value);
	}

	/**
	 * Internal representation name, such as "int" for a string holding an integer; null for a
	 * missing key.
	 */
	public RedisFuture<String> objectEncoding(K key) {
		return redisCommands != null ? redisCommands.objectEncoding(key) : clusterCommands.objectEncoding(key);
	}

	/**
	 * Streams the keys of the first step into channel. One call covers only part of the keyspace;
	 * keep calling with the returned cursor until it is finished.
	 */
	public RedisFuture<StreamScanCursor> scan(KeyStreamingChannel<K> channel) {
		return redisCommands != null ? redisCommands.scan(channel) : clusterCommands.scan(channel);
	}

	/**
	 * A match pattern is applied after keys are read, so a step can stream zero keys while the
	 * scan is not done.
	 */
	public RedisFuture<StreamScanCursor> scan(KeyStreamingChannel<K> channel, ScanArgs scanArgs) {
		return redisCommands != null ? redisCommands.scan(channel, scanArgs) : clusterCommands.scan(channel, scanArgs);
	}

	/**
	 * Resumes at scanCursor with scanArgs, streaming this step's keys.
	 */
	public RedisFuture<StreamScanCursor> scan(KeyStreamingChannel<K> channel, ScanCursor scanCursor,
			ScanArgs scanArgs) {
		return redisCommands != null ? redisCommands.scan(channel, scanCursor, scanArgs)
				: clusterCommands.scan(channel, scanCursor, scanArgs);
	}

	/**
	 * Resumes at scanCursor with default arguments, streaming this step's keys.
	 */
	public RedisFuture<StreamScanCursor> scan(KeyStreamingChannel<K> channel, ScanCursor scanCursor) {
		return redisCommands != null ? redisCommands.scan(channel, scanCursor)
				: clusterCommands.scan(channel, scanCursor);
	}

	/**
	 * Returns this step's keys together with the cursor to pass to scan(ScanCursor) for the next
	 * step.
	 */
	public RedisFuture<KeyScanCursor<K>> scan() {
		return redisCommands != null ? redisCommands.scan() : clusterCommands.scan();
	}

	/**
	 * A count of 100 in scanArgs is a hint; a step may return more or fewer than 100 keys.
	 */
	public RedisFuture<KeyScanCursor<K>> scan(ScanArgs scanArgs) {
		return redisCommands != null ? redisCommands.scan(scanArgs) : clusterCommands.scan(scanArgs);
	}

	/**
	 * Typical loop: cursor = scan() then cursor = scan(cursor) until cursor.isFinished(); a key
	 * can show up in more than one step.
	 */
	public RedisFuture<KeyScanCursor<K>> scan(ScanCursor scanCursor) {
		return redisCommands != null ? redisCommands.scan(scanCursor) : clusterCommands.scan(scanCursor);
	}

	/**
	 * Resumes at scanCursor and applies scanArgs to this step.
	 */
	public RedisFuture<KeyScanCursor<K>> scan(ScanCursor scanCursor, ScanArgs scanArgs) {
		return redisCommands != null ? redisCommands.scan(scanCursor, scanArgs)
				: clusterCommands.scan(scanCursor, scanArgs);
	}

	/**
	 * Streams one pair per requested key, missing keys included, and completes with the number of
	 * keys asked for.
	 */
	public RedisFuture<Long> mget(KeyValueStreamingChannel<K, V> channel, K... keys) {
		return redisCommands != null ? redisCommands.mget(channel, keys) : clusterCommands.mget(channel, keys);
	}

	/**
	 * Positions follow the argument order; a missing or non-string key gives an empty KeyValue
	 * instead of failing the whole call.
	 */
	public RedisFuture<List<KeyValue<K, V>>> mget(K... keys) {
		return redisCommands != null ? redisCommands.mget(keys) : clusterCommands.mget(keys);
	}

	/**
	 * timestamp is Unix time in milliseconds, and a time already past deletes the key at once.
	 * True if the key existed and the expiry was set.
	 */
	public RedisFuture<Boolean> pexpireat(K key, long timestamp) {
		return redisCommands != null ? redisCommands.pexpireat(key, timestamp)
				: clusterCommands.pexpireat(key, timestamp);
	}

	/**
	 * Same as the long form, with the Date sent as milliseconds since the epoch.
	 */
	public RedisFuture<Boolean> pexpireat(K key, Date timestamp) {
		return redisCommands != null ? redisCommands.pexpireat(key, timestamp)
				: clusterCommands.pexpireat(key, timestamp);
	}

	/**
	 * Seconds since the key was last read or written; null for a missing key.
	 */
	public RedisFuture<Long> objectIdletime(K key) {
		return redisCommands != null ? redisCommands.objectIdletime(key) : clusterCommands.objectIdletime(key);
	}

	/**
	 * Sorts like sort(key, sortArgs) but saves the result as a list under destination, replacing
	 * it, and yields the stored count instead of the elements.
	 */
	public RedisFuture<Long> sortStore(K key, SortArgs sortArgs, K destination) {
		return redisCommands != null ? redisCommands.sortStore(key, sortArgs, destination)
				: clusterCommands.sortStore(key, sortArgs, destination);
	}

	/**
	 * Moves the tail of source to the head of destination and yields it, waiting up to timeout
	 * seconds when source is empty; 0 waits without limit and a timeout yields null. While it
	 * waits, later commands on the same connection queue behind it.
	 */
	public RedisFuture<V> brpoplpush(long timeout, K source, K destination) {
		return redisCommands != null ? redisCommands.brpoplpush(timeout, source, destination)
				: clusterCommands.brpoplpush(timeout, source, destination);
	}

	/**
	 * start and end are byte offsets, negatives counting from the end, while the result is a bit
	 * position from the start of the string: for bytes 0x00 0x80 and state true, bitpos yields 8.
	 */
	public RedisFuture<Long> bitpos(K key, boolean state, long start, long end) {
		return redisCommands != null ? redisCommands.bitpos(key, state, start, end)
				: clusterCommands.bitpos(key, state, start, end);
	}

	/**
	 * Searches the whole string. Looking for a 1 bit in a missing key yields -1, and looking for a
	 * 0 bit in a string of all 1 bits yields the first bit past its end.
	 */
	public RedisFuture<Long> bitpos(K key, boolean state) {
		return redisCommands != null ? redisCommands.bitpos(key, state) : clusterCommands.bitpos(key, state);
	}

	/**
	 * False when the key is missing here or already exists in database db; a cluster has only
	 * database 0.
	 */
	public RedisFuture<Boolean> move(K key, int db) {
		return redisCommands != null ? redisCommands.move(key, db) : clusterCommands.move(key, db);
	}

	/**
	 * before true inserts ahead of the first occurrence of pivot, false after it. Yields the new
	 * length, -1 when pivot is not found and 0 when the key is missing.
	 */
	public RedisFuture<Long> linsert(K key, boolean before, V pivot, V value) {
		return redisCommands != null ? redisCommands.linsert(key, before, pivot, value)
				: clusterCommands.linsert(key, before, pivot, value);
	}

	/**
	 * A missing key starts at 0, so decrby(k, 3) yields -3.
	 */
	public RedisFuture<Long> decrby(K key, long amount) {
		return redisCommands != null ? redisCommands.decrby(key, amount) : clusterCommands.decrby(key, amount);
	}

	/**
	 * Writes value and yields the previous one, null if the key was missing; any time to live on
	 * the key is dropped.
	 */
	public RedisFuture<V> getset(K key, V value) {
		return redisCommands != null ? redisCommands.getset(key, value) : clusterCommands.getset(key, value);
	}

	/**
	 * 0 for a missing key, so an empty list and a missing key look the same.
	 */
	public RedisFuture<Long> llen(K key) {
		return redisCommands != null ? redisCommands.llen(key) : clusterCommands.llen(key);
	}

	/**
	 * Reference count of the stored value object; null for a missing key.
	 */
	public RedisFuture<Long> objectRefcount(K key) {
		return redisCommands != null ? redisCommands.objectRefcount(key) : clusterCommands.objectRefcount(key);
	}

	/**
	 * Length in bytes, not characters, so a multi-byte character counts several times; 0 for a
	 * missing key.
	 */
	public RedisFuture<Long> strlen(K key) {
		return redisCommands != null ? redisCommands.strlen(key) : clusterCommands.strlen(key);
	}

	/**
	 * Negative indexes count from the tail, -1 being the last element; an index out of range or a
	 * missing key yields null.
	 */
	public RedisFuture<V> lindex(K key, long index) {
		return redisCommands != null ? redisCommands.lindex(key, index) : clusterCommands.lindex(key, index);
	}

	/**
	 * Null for an empty or missing list; popping the last element removes the key.
	 */
	public RedisFuture<V> lpop(K key) {
		return redisCommands != null ? redisCommands.lpop(key) : clusterCommands.lpop(key);
	}

	/**
	 * Like ttl but in milliseconds, with the same -1 and -2 codes.
	 */
	public RedisFuture<Long> pttl(K key) {
		return redisCommands != null ? redisCommands.pttl(key) : clusterCommands.pttl(key);
	}

	/**
	 * Updates each key's last-access time and counts those that exist.
	 */
	public RedisFuture<Long> touch(K... keys) {
		return redisCommands != null ? redisCommands.touch(keys) : clusterCommands.touch(keys);
	}

	/**
	 * OR of the sources into destination, with shorter inputs padded by zero bytes.
	 */
	public RedisFuture<Long> bitopOr(K destination, K... keys) {
		return redisCommands != null ? redisCommands.bitopOr(destination, keys)
				: clusterCommands.bitopOr(destination, keys);
	}

	/**
	 * A missing key starts at 0 and becomes -1.
	 */
	public RedisFuture<Long> decr(K key) {
		return redisCommands != null ? redisCommands.decr(key) : clusterCommands.decr(key);
	}

	/**
	 * A random key of the current database, or null when it holds none.
	 */
	public RedisFuture<V> randomkey() {
		return redisCommands != null ? redisCommands.randomkey() : clusterCommands.randomkey();
	}

	/**
	 * Both ends are inclusive byte offsets and may be negative: on "Hello", 1 to 3 gives "ell" and
	 * 0 to -1 the whole string. Ends out of range are clipped instead of failing.
	 */
	public RedisFuture<V> getrange(K key, long start, long end) {
		return redisCommands != null ? redisCommands.getrange(key, start, end)
				: clusterCommands.getrange(key, start, end);
	}

	/**
	 * True if the expiry was set, false if the key is missing; zero or negative seconds delete the
	 * key.
	 */
	public RedisFuture<Boolean> expire(K key, long seconds) {
		return redisCommands != null ? redisCommands.expire(key, seconds) : clusterCommands.expire(key, seconds);
	}

	/**
	 * All or nothing: if even one key exists, none are written and the future yields false.
	 */
	public RedisFuture<Boolean> msetnx(Map<K, V> map) {
		return redisCommands != null ? redisCommands.msetnx(map) : clusterCommands.msetnx(map);
	}

	/**
	 * ttl is in milliseconds, 0 meaning no expiry, and value must come from dump. Restoring onto
	 * an existing key fails unless the RestoreArgs form asks to replace it.
	 */
	public RedisFuture<String> restore(K key, long ttl, byte[] value) {
		return redisCommands != null ? redisCommands.restore(key, ttl, value)
				: clusterCommands.restore(key, ttl, value);
	}

	/**
	 * value must be 0 or 1, and the string grows with zero bytes as needed; the future yields the
	 * previous bit.
	 */
	public RedisFuture<Long> setbit(K key, long offset, int value) {
		return redisCommands != null ? redisCommands.setbit(key, offset, value)
				: clusterCommands.setbit(key, offset, value);
	}

	/**
	 * All values of the hash; an empty list for a missing key.
	 */
	public RedisFuture<List<V>> hvals(K key) {
		return redisCommands != null ? redisCommands.hvals(key) : clusterCommands.hvals(key);
	}

	/**
	 * Streams each value into channel and yields how many were sent.
	 */
	public RedisFuture<Long> hvals(ValueStreamingChannel<V> channel, K key) {
		return redisCommands != null ? redisCommands.hvals(channel, key) : clusterCommands.hvals(channel, key);
	}

	/**
	 * True if written, false if the key existed; unlike set with nx(), it cannot set an expiry in
	 * the same call.
	 */
	public RedisFuture<Boolean> setnx(K key, V value) {
		return redisCommands != null ? redisCommands.setnx(key, value) : clusterCommands.setnx(key, value);
	}

	/**
	 * Overwrites bytes from offset on, padding with zero bytes past the end: "Hello" with offset 7
	 * and "X" becomes 8 bytes, two of them zero. Yields the new length.
	 */
	public RedisFuture<Long> setrange(K key, long offset, V value) {
		return redisCommands != null ? redisCommands.setrange(key, offset, value)
				: clusterCommands.setrange(key, offset, value);
	}

	/**
	 * Renames only when newKey does not exist; false leaves both keys unchanged.
	 */
	public RedisFuture<Boolean> renamenx(K key, K newKey) {
		return redisCommands != null ? redisCommands.renamenx(key, newKey) : clusterCommands.renamenx(key, newKey);
	}

	/**
	 * Byte length of the field's value, 0 when the key or field is missing.
	 */
	public RedisFuture<Long> hstrlen(K key, K field) {
		return redisCommands != null ? redisCommands.hstrlen(key, field) : clusterCommands.hstrlen(key, field);
	}

	/**
	 * start and end are inclusive byte offsets: on "ab", 0 to 0 counts only 'a', 0x61 with three
	 * set bits, giving 3.
	 */
	public RedisFuture<Long> bitcount(K key, long start, long end) {
		return redisCommands != null ? redisCommands.bitcount(key, start, end)
				: clusterCommands.bitcount(key, start, end);
	}

	/**
	 * Counts set bits in the whole string: "ab" is 0x61 and 0x62, three set bits each, so 6.
	 */
	public RedisFuture<Long> bitcount(K key) {
		return redisCommands != null ? redisCommands.bitcount(key) : clusterCommands.bitcount(key);
	}

	/**
	 * XOR of the sources into destination; with two sources where one key is missing, the padded
	 * zeros make the result equal the other source.
	 */
	public RedisFuture<Long> bitopXor(K destination, K... keys) {
		return redisCommands != null ? redisCommands.bitopXor(destination, keys)
				: clusterCommands.bitopXor(destination, keys);
	}

	/**
	 * Expires at an absolute time; the Date goes out as whole Unix seconds, so sub-second
	 * precision is lost.
	 */
	public RedisFuture<Boolean> expireat(K key, Date timestamp) {
		return redisCommands != null ? redisCommands.expireat(key, timestamp)
				: clusterCommands.expireat(key, timestamp);
	}

	/**
	 * timestamp is Unix time in seconds; passing a millisecond value puts the expiry about a
	 * thousand times further out.
	 */
	public RedisFuture<Boolean> expireat(K key, long timestamp) {
		return redisCommands != null ? redisCommands.expireat(key, timestamp)
				: clusterCommands.expireat(key, timestamp);
	}

	/**
	 * Like setex, with the expiry in milliseconds.
	 */
	public RedisFuture<String> psetex(K key, long milliseconds, V value) {
		return redisCommands != null ? redisCommands.psetex(key, milliseconds, value)
				: clusterCommands.psetex(key, milliseconds, value);
	}

	/**
	 * Checks keys in the order given and pops the head of the first non-empty list; the KeyValue
	 * names that list. Yields null after timeout seconds with nothing to pop; 0 waits without
	 * limit and holds up the shared connection meanwhile.
	 */
	public RedisFuture<KeyValue<K, V>> blpop(long timeout, K... keys) {
		return redisCommands != null ? redisCommands.blpop(timeout, keys) : clusterCommands.blpop(timeout, keys);
	}

	/**
	 * Same as blpop but pops from the tail.
	 */
	public RedisFuture<KeyValue<K, V>> brpop(long timeout, K... keys) {
		return redisCommands != null ? redisCommands.brpop(timeout, keys) : clusterCommands.brpop(timeout, keys);
	}

	/**
	 * Expiry in milliseconds; true if set, false if the key is missing.
	 */
	public RedisFuture<Boolean> pexpire(K key, long milliseconds) {
		return redisCommands != null ? redisCommands.pexpire(key, milliseconds)
				: clusterCommands.pexpire(key, milliseconds);
	}

	/**
	 * One Long per GET, SET or INCRBY subcommand in bitFieldArgs, in order; a SET yields the old
	 * field value, and an INCRBY that overflows with the FAIL policy yields null for its entry.
	 */
	public RedisFuture<List<Long>> bitfield(K key, BitFieldArgs bitFieldArgs) {
		return redisCommands != null ? redisCommands.bitfield(key, bitFieldArgs)
				: clusterCommands.bitfield(key, bitFieldArgs);
	}

	/**
	 * A missing key becomes 1. A value that is not an integer, or one that would leave the signed
	 * 64-bit range, makes the future fail instead of wrapping.
	 */
	public RedisFuture<Long> incr(K key) {
		return redisCommands != null ? redisCommands.incr(key) : clusterCommands.incr(key);
	}

	/**
	 * Adds amount under the same integer rules as incr.
	 */
	public RedisFuture<Long> incrby(K key, long amount) {
		return redisCommands != null ? redisCommands.incrby(key, amount) : clusterCommands.incrby(key, amount);
	}

	/**
	 * start and stop are inclusive ranks from the highest score, negatives counting from the end:
	 * 0 and 1 stream the two highest members with their scores.
	 */
	public RedisFuture<Long> zrevrangeWithScores(ScoredValueStreamingChannel<V> channel, K key, long start, long stop) {
		return redisCommands != null ? redisCommands.zrevrangeWithScores(channel, key, start, stop)
				: clusterCommands.zrevrangeWithScores(channel, key, start, stop);
	}

	/**
	 * 0 to -1 returns every member, highest score first, each paired with its score.
	 */
	public RedisFuture<List<ScoredValue<V>>> zrevrangeWithScores(K key, long start, long stop) {
		return redisCommands != null ? redisCommands.zrevrangeWithScores(key, start, stop)
				: clusterCommands.zrevrangeWithScores(key, start, stop);
	}

	/**
	 * max comes before min here, the reverse of zrangebyscoreWithScores; offset 10 with count 10
	 * returns the second page of ten matches.
	 */
	@Deprecated
	public RedisFuture<List<ScoredValue<V>>> zrevrangebyscoreWithScores(K key, double max, double min, long offset,
			long count) {
		return redisCommands != null ? redisCommands.zrevrangebyscoreWithScores(key, max, min, offset, count)
				: clusterCommands.zrevrangebyscoreWithScores(key, max, min, offset, count);
	}

	/**
	 * Range.create(5, 10) includes both ends; results come highest score first.
	 */
	public RedisFuture<List<ScoredValue<V>>> zrevrangebyscoreWithScores(K key, Range<? extends Number> range) {
		return redisCommands != null ? redisCommands.zrevrangebyscoreWithScores(key, range)
				: clusterCommands.zrevrangebyscoreWithScores(key, range);
	}

	/**
	 * String bounds use the server's syntax: "(10" excludes 10, and "+inf" or "-inf" leave that
	 * side open; max is given first.
	 */
	@Deprecated
	public RedisFuture<List<ScoredValue<V>>> zrevrangebyscoreWithScores(K key, String max, String min) {
		return redisCommands != null ? redisCommands.zrevrangebyscoreWithScores(key, max, min)
				: clusterCommands.zrevrangebyscoreWithScores(key, max, min);
	}

	/**
	 * Inclusive bounds, max first: max 10 and min 5 return scores from 10 down to 5.
	 */
	@Deprecated
	public RedisFuture<List<ScoredValue<V>>> zrevrangebyscoreWithScores(K key, double max, double min) {
		return redisCommands != null ? redisCommands.zrevrangebyscoreWithScores(key, max, min)
				: clusterCommands.zrevrangebyscoreWithScores(key, max, min);
	}

	/**
	 * Streams members with scores between max and min, inclusive, highest first, and yields the
	 * count.
	 */
	@Deprecated
	public RedisFuture<Long> zrevrangebyscoreWithScores(ScoredValueStreamingChannel<V> channel, K key, double max,
			double min) {
		return redisCommands != null ? redisCommands.zrevrangebyscoreWithScores(channel, key, max, min)
				: clusterCommands.zrevrangebyscoreWithScores(channel, key, max, min);
	}

	/**
	 * Limit.create(offset, count) pages through the matches, highest score first.
	 */
	public RedisFuture<List<ScoredValue<V>>> zrevrangebyscoreWithScores(K key, Range<? extends Number> range,
			Limit limit) {
		return redisCommands != null ? redisCommands.zrevrangebyscoreWithScores(key, range, limit)
				: clusterCommands.zrevrangebyscoreWithScores(key, range, limit);
	}

	/**
	 * String bounds with paging, streamed into channel; the count covers only the streamed page.
	 */
	@Deprecated
	public RedisFuture<Long> zrevrangebyscoreWithScores(ScoredValueStreamingChannel<V> channel, K key, String max,
			String min, long offset, long count) {
		return redisCommands != null ? redisCommands.zrevrangebyscoreWithScores(channel, key, max, min, offset, count)
				: clusterCommands.zrevrangebyscoreWithScores(channel, key, max, min, offset, count);
	}

	/**
	 * Inclusive double bounds with paging, streamed into channel.
	 */
	@Deprecated
	public RedisFuture<Long> zrevrangebyscoreWithScores(ScoredValueStreamingChannel<V> channel, K key, double max,
			double min, long offset, long count) {
		return redisCommands != null ? redisCommands.zrevrangebyscoreWithScores(channel, key, max, min, offset, count)
				: clusterCommands.zrevrangebyscoreWithScores(channel, key, max, min, offset, count);
	}

	/**
	 * Streams every member in range, highest score first, and yields how many were sent.
	 */
	public RedisFuture<Long> zrevrangebyscoreWithScores(ScoredValueStreamingChannel<V> channel, K key,
			Range<? extends Number> range) {
		return redisCommands != null ? redisCommands.zrevrangebyscoreWithScores(channel, key, range)
				: clusterCommands.zrevrangebyscoreWithScores(channel, key, range);
	}

	/**
	 * String bounds, max first, streamed into channel.
	 */
	@Deprecated
	public RedisFuture<Long> zrevrangebyscoreWithScores(ScoredValueStreamingChannel<V> channel, K key, String max,
			String min) {
		return redisCommands != null ? redisCommands.zrevrangebyscoreWithScores(channel, key, max, min)
				: clusterCommands.zrevrangebyscoreWithScores(channel, key, max, min);
	}

	/**
	 * Range plus Limit, streamed; the count is at most the limit's count.
	 */
	public RedisFuture<Long> zrevrangebyscoreWithScores(ScoredValueStreamingChannel<V> channel, K key,
			Range<? extends Number> range, Limit limit) {
		return redisCommands != null ? redisCommands.zrevrangebyscoreWithScores(channel, key, range, limit)
				: clusterCommands.zrevrangebyscoreWithScores(channel, key, range, limit);
	}

	/**
	 * String bounds, max first, returning one page of offset and count.
	 */
	@Deprecated
	public RedisFuture<List<ScoredValue<V>>> zrevrangebyscoreWithScores(K key, String max, String min, long offset,
			long count) {
		return redisCommands != null ? redisCommands.zrevrangebyscoreWithScores(key, max, min, offset, count)
				: clusterCommands.zrevrangebyscoreWithScores(key, max, min, offset, count);
	}

	/**
	 * Waits until earlier writes from this connection reach replicas replicas or timeout
	 * milliseconds pass, then yields how many acknowledged; a result below replicas is not an
	 * error, and timeout 0 waits without limit.
	 */
	public RedisFuture<Long> waitForReplication(int replicas, long timeout) {
		return redisCommands != null ? redisCommands.waitForReplication(replicas, timeout)
				: clusterCommands.waitForReplication(replicas, timeout);
	}

	/**
	 * Makes the server crash and restart after delay milliseconds.
	 */
	public RedisFuture<String> debugCrashAndRecover(Long delay) {
		return redisCommands != null ? redisCommands.debugCrashAndRecover(delay)
				: clusterCommands.debugCrashAndRecover(delay);
	}

	/**
	 * min comes before max here, the reverse of the zrevrange calls; swapping them yields nothing
	 * rather than an error.
	 */
	@Deprecated
	public RedisFuture<Long> zrangebyscoreWithScores(ScoredValueStreamingChannel<V> channel, K key, double min,
			double max, long offset, long count) {
		return redisCommands != null ? redisCommands.zrangebyscoreWithScores(channel, key, min, max, offset, count)
				: clusterCommands.zrangebyscoreWithScores(channel, key, min, max, offset, count);
	}

	/**
	 * String bounds, min first, such as "(1" and "+inf", with paging.
	 */
	@Deprecated
	public RedisFuture<List<ScoredValue<V>>> zrangebyscoreWithScores(K key, String min, String max, long offset,
			long count) {
		return redisCommands != null ? redisCommands.zrangebyscoreWithScores(key, min, max, offset, count)
				: clusterCommands.zrangebyscoreWithScores(key, min, max, offset, count);
	}

	/**
	 * Inclusive double bounds with paging, lowest score first.
	 */
	@Deprecated
	public RedisFuture<List<ScoredValue<V>>> zrangebyscoreWithScores(K key, double min, double max, long offset,
			long count) {
		return redisCommands != null ? redisCommands.zrangebyscoreWithScores(key, min, max, offset, count)
				: clusterCommands.zrangebyscoreWithScores(key, min, max, offset, count);
	}

	/**
	 * String bounds with paging, streamed into channel.
	 */
	@Deprecated
	public RedisFuture<Long> zrangebyscoreWithScores(ScoredValueStreamingChannel<V> channel, K key, String min,
			String max, long offset, long count) {
		return redisCommands != null ? redisCommands.zrangebyscoreWithScores(channel, key, min, max, offset, count)
				: clusterCommands.zrangebyscoreWithScores(channel, key, min, max, offset, count);
	}

	/**
	 * Streams every member in range, lowest score first, and yields the count.
	 */
	public RedisFuture<Long> zrangebyscoreWithScores(ScoredValueStreamingChannel<V> channel, K key,
			Range<? extends Number> range) {
		return redisCommands != null ? redisCommands.zrangebyscoreWithScores(channel, key, range)
				: clusterCommands.zrangebyscoreWithScores(channel, key, range);
	}

	/**
	 * String bounds, min first, streamed into channel.
	 */
	@Deprecated
	public RedisFuture<Long> zrangebyscoreWithScores(ScoredValueStreamingChannel<V> channel, K key, String min,
			String max) {
		return redisCommands != null ? redisCommands.zrangebyscoreWithScores(channel, key, min, max)
				: clusterCommands.zrangebyscoreWithScores(channel, key, min, max);
	}

	/**
	 * Inclusive double bounds, min first, streamed into channel.
	 */
	@Deprecated
	public RedisFuture<Long> zrangebyscoreWithScores(ScoredValueStreamingChannel<V> channel, K key, double min,
			double max) {
		return redisCommands != null ? redisCommands.zrangebyscoreWithScores(channel, key, min, max)
				: clusterCommands.zrangebyscoreWithScores(channel, key, min, max);
	}

	/**
	 * Range plus Limit: offset 0 and count 3 returns the three lowest-scored matches with scores.
	 */
	public RedisFuture<List<ScoredValue<V>>> zrangebyscoreWithScores(K key, Range<? extends Number> range, Limit limit) {
		return redisCommands != null ? redisCommands.zrangebyscoreWithScores(key, range, limit)
				: clusterCommands.zrangebyscoreWithScores(key, range, limit);
	}

	/**
	 * Range plus Limit, streamed; the count is at most the limit's count.
	 */
	public RedisFuture<Long> zrangebyscoreWithScores(ScoredValueStreamingChannel<V> channel, K key,
			Range<? extends Number> range, Limit limit) {
		return redisCommands != null ? redisCommands.zrangebyscoreWithScores(channel, key, range, limit)
				: clusterCommands.zrangebyscoreWithScores(channel, key, range, limit);
	}

	/**
	 * Inclusive bounds, min first: min 1 and max 3 return scores 1 through 3.
	 */
	@Deprecated
	public RedisFuture<List<ScoredValue<V>>> zrangebyscoreWithScores(K key, double min, double max) {
		return redisCommands != null ? redisCommands.zrangebyscoreWithScores(key, min, max)
				: clusterCommands.zrangebyscoreWithScores(key, min, max);
	}

	/**
	 * String bounds, min first, accepting exclusive and infinite forms.
	 */
	@Deprecated
	public RedisFuture<List<ScoredValue<V>>> zrangebyscoreWithScores(K key, String min, String max) {
		return redisCommands != null ? redisCommands.zrangebyscoreWithScores(key, min, max)
				: clusterCommands.zrangebyscoreWithScores(key, min, max);
	}

	/**
	 * Every member with a score in range, lowest first, each with its score.
	 */
	public RedisFuture<List<ScoredValue<V>>> zrangebyscoreWithScores(K key, Range<? extends Number> range) {
		return redisCommands != null ? redisCommands.zrangebyscoreWithScores(key, range)
				: clusterCommands.zrangebyscoreWithScores(key, range);
	}

	/**
	 * Finds members within distance of an existing member; geoArgs can attach distance,
	 * coordinates, hash, a count limit and a sort order to each GeoWithin. A member not in the key
	 * makes the future fail.
	 */
	public RedisFuture<List<GeoWithin<V>>> georadiusbymember(K key, V member, double distance, Unit unit,
			GeoArgs geoArgs) {
		return redisCommands != null ? redisCommands.georadiusbymember(key, member, distance, unit, geoArgs)
				: clusterCommands.georadiusbymember(key, member, distance, unit, geoArgs);
	}

	/**
	 * Member names only, in a Set, so no order is kept.
	 */
	public RedisFuture<Set<V>> georadiusbymember(K key, V member, double distance, Unit unit) {
		return redisCommands != null ? redisCommands.georadiusbymember(key, member, distance, unit)
				: clusterCommands.georadiusbymember(key, member, distance, unit);
	}

	/**
	 * Saves the matches under the key in geoRadiusStoreArgs and yields how many were stored; no
	 * members come back.
	 */
	public RedisFuture<Long> georadiusbymember(K key, V member, double distance, Unit unit,
			GeoRadiusStoreArgs<K> geoRadiusStoreArgs) {
		return redisCommands != null ? redisCommands.georadiusbymember(key, member, distance, unit, geoRadiusStoreArgs)
				: clusterCommands.georadiusbymember(key, member, distance, unit, geoRadiusStoreArgs);
	}

	/**
	 * Time of the last successful snapshot; comparing it before and after bgsave shows when the
	 * background save finished.
	 */
	public RedisFuture<Date> lastsave() {
		return redisCommands != null ? redisCommands.lastsave() : clusterCommands.lastsave();
	}

	/**
	 * Server debug text for the key's internal state; a missing key makes the future fail.
	 */
	public RedisFuture<String> debugObject(K key) {
		return redisCommands != null ? redisCommands.debugObject(key) : clusterCommands.debugObject(key);
	}

	/**
	 * parameter may be a glob such as "max*"; the map holds every matching parameter, empty when
	 * none match.
	 */
	public RedisFuture<Map<String, String>> configGet(String parameter) {
		return redisCommands != null ? redisCommands.configGet(parameter) : clusterCommands.configGet(parameter);
	}

	/**
	 * Yields msg back unchanged after a round trip through the server.
	 */
	public RedisFuture<V> echo(V msg) {
		return redisCommands != null ? redisCommands.echo(msg) : clusterCommands.echo(msg);
	}

	/**
	 * Approximate count of distinct elements; with several keys it estimates their union without
	 * changing any of them.
	 */
	public RedisFuture<Long> pfcount(K... keys) {
		return redisCommands != null ? redisCommands.pfcount(keys) : clusterCommands.pfcount(keys);
	}

	/**
	 * The server closes the connection after replying "OK", which affects every caller sharing it.
	 */
	public RedisFuture<String> quit() {
		return redisCommands != null ? redisCommands.quit() : clusterCommands.quit();
	}

	/**
	 * Details for the named commands in the order asked; an unknown name gives a null entry.
	 */
	public RedisFuture<List<Object>> commandInfo(String... commands) {
		return redisCommands != null ? redisCommands.commandInfo(commands) : clusterCommands.commandInfo(commands);
	}

	/**
	 * Same lookup with names taken from the CommandType enum.
	 */
	public RedisFuture<List<Object>> commandInfo(CommandType... commands) {
		return redisCommands != null ? redisCommands.commandInfo(commands) : clusterCommands.commandInfo(commands);
	}

	/**
	 * Makes the server a replica of host and port, replacing its data once sync starts;
	 * slaveofNoOne undoes it.
	 */
	public RedisFuture<String> slaveof(String host, int port) {
		return redisCommands != null ? redisCommands.slaveof(host, port) : clusterCommands.slaveof(host, port);
	}

	/**
	 * Removes every key of the current database before replying; flushdbAsync does the freeing in
	 * the background.
	 */
	public RedisFuture<String> flushdb() {
		return redisCommands != null ? redisCommands.flushdb() : clusterCommands.flushdb();
	}

	/**
	 * Yields 1 when the estimate changed and 0 otherwise, so re-adding elements already seen
	 * usually yields 0.
	 */
	public RedisFuture<Long> pfadd(K key, V... values) {
		return redisCommands != null ? redisCommands.pfadd(key, values) : clusterCommands.pfadd(key, values);
	}

	/**
	 * Closes every client matching killArgs and yields how many were closed.
	 */
	public RedisFuture<Long> clientKill(KillArgs killArgs) {
		return redisCommands != null ? redisCommands.clientKill(killArgs) : clusterCommands.clientKill(killArgs);
	}

	/**
	 * addr is the client's "ip:port" as listed by clientList; an address matching no client makes
	 * the future fail.
	 */
	public RedisFuture<String> clientKill(String addr) {
		return redisCommands != null ? redisCommands.clientKill(addr) : clusterCommands.clientKill(addr);
	}

	/**
	 * Writes the running configuration back to the config file; fails when the server was started
	 * without one.
	 */
	public RedisFuture<String> configRewrite() {
		return redisCommands != null ? redisCommands.configRewrite() : clusterCommands.configRewrite();
	}

	/**
	 * Empties the slow log; later slowlogGet calls show only newer entries.
	 */
	public RedisFuture<String> slowlogReset() {
		return redisCommands != null ? redisCommands.slowlogReset() : clusterCommands.slowlogReset();
	}

	/**
	 * Replies at once and frees the database's memory in the background.
	 */
	public RedisFuture<String> flushdbAsync() {
		return redisCommands != null ? redisCommands.flushdbAsync() : clusterCommands.flushdbAsync();
	}

	/**
	 * Only the named section of INFO, for example "memory", as one text block of lines.
	 */
	public RedisFuture<String> info(String section) {
		return redisCommands != null ? redisCommands.info(section) : clusterCommands.info(section);
	}

	/**
	 * Default INFO sections as one text block of name:value lines.
	 */
	public RedisFuture<String> info() {
		return redisCommands != null ? redisCommands.info() : clusterCommands.info();
	}

	/**
	 * Names this connection in clientList output; the name must not contain spaces.
	 */
	public RedisFuture<String> clientSetname(K name) {
		return redisCommands != null ? redisCommands.clientSetname(name) : clusterCommands.clientSetname(name);
	}

	/**
	 * First entry is the role name, such as "master" or "slave", followed by role-specific
	 * details.
	 */
	public RedisFuture<List<Object>> role() {
		return redisCommands != null ? redisCommands.role() : clusterCommands.role();
	}

	/**
	 * Yields how many subscribers received the message; 0 means nobody was listening and is not an
	 * error.
	 */
	public RedisFuture<Long> publish(K channel, V message) {
		return redisCommands != null ? redisCommands.publish(channel, message)
				: clusterCommands.publish(channel, message);
	}

	/**
	 * The command crashes the server, so no reply can arrive and the method returns nothing.
	 */
	public void debugSegfault() {
		if (redisCommands != null) {
			redisCommands.debugSegfault();
		} else {
			clusterCommands.debugSegfault();
		}
	}

	/**
	 * Resets the counters that info reports, such as command statistics.
	 */
	public RedisFuture<String> configResetstat() {
		return redisCommands != null ? redisCommands.configResetstat() : clusterCommands.configResetstat();
	}

	/**
	 * Debug text with the key's string length and allocated size.
	 */
	public RedisFuture<String> debugSdslen(K key) {
		return redisCommands != null ? redisCommands.debugSdslen(key) : clusterCommands.debugSdslen(key);
	}

	/**
	 * Each entry is a nested list holding an id, a time, a duration in microseconds and the
	 * command's arguments.
	 */
	public RedisFuture<List<Object>> slowlogGet() {
		return redisCommands != null ? redisCommands.slowlogGet() : clusterCommands.slowlogGet();
	}

	/**
	 * At most count of the newest entries.
	 */
	public RedisFuture<List<Object>> slowlogGet(int count) {
		return redisCommands != null ? redisCommands.slowlogGet(count) : clusterCommands.slowlogGet(count);
	}

	/**
	 * Forks and replies at once; compare lastsave before and after to see when the snapshot is
	 * done.
	 */
	public RedisFuture<String> bgsave() {
		return redisCommands != null ? redisCommands.bgsave() : clusterCommands.bgsave();
	}

	/**
	 * Number of commands the server supports.
	 */
	public RedisFuture<Long> commandCount() {
		return redisCommands != null ? redisCommands.commandCount() : clusterCommands.commandCount();
	}

	/**
	 * Null when no name was set on this connection.
	 */
	public RedisFuture<K> clientGetname() {
		return redisCommands != null ? redisCommands.clientGetname() : clusterCommands.clientGetname();
	}

	/**
	 * Suspends commands from every normal client of the server for timeout milliseconds, not just
	 * this one.
	 */
	public RedisFuture<String> clientPause(long timeout) {
		return redisCommands != null ? redisCommands.clientPause(timeout) : clusterCommands.clientPause(timeout);
	}

	/**
	 * Number of keys in the current database.
	 */
	public RedisFuture<Long> dbsize() {
		return redisCommands != null ? redisCommands.dbsize() : clusterCommands.dbsize();
	}

	/**
	 * Debug text describing the hash tables of database db.
	 */
	public RedisFuture<String> debugHtstats(int db) {
		return redisCommands != null ? redisCommands.debugHtstats(db) : clusterCommands.debugHtstats(db);
	}

	/**
	 * Removes every key in every database of the server, not only the current one.
	 */
	public RedisFuture<String> flushall() {
		return redisCommands != null ? redisCommands.flushall() : clusterCommands.flushall();
	}

	/**
	 * Like flushall, with memory freed in the background.
	 */
	public RedisFuture<String> flushallAsync() {
		return redisCommands != null ? redisCommands.flushallAsync() : clusterCommands.flushallAsync();
	}

	/**
	 * Number of entries currently in the slow log.
	 */
	public RedisFuture<Long> slowlogLen() {
		return redisCommands != null ? redisCommands.slowlogLen() : clusterCommands.slowlogLen();
	}

	/**
	 * One line per connected client, including fields such as addr, as plain text.
	 */
	public RedisFuture<String> clientList() {
		return redisCommands != null ? redisCommands.clientList() : clusterCommands.clientList();
	}

	/**
	 * Saves and reloads the dataset; the server is unavailable while it does so.
	 */
	public RedisFuture<String> debugReload() {
		return redisCommands != null ? redisCommands.debugReload() : clusterCommands.debugReload();
	}

	/**
	 * Merges the sources into destkey so its estimate covers their union; sourcekeys are not
	 * changed.
	 */
	public RedisFuture<String> pfmerge(K destkey, K... sourcekeys) {
		return redisCommands != null ? redisCommands.pfmerge(destkey, sourcekeys)
				: clusterCommands.pfmerge(destkey, sourcekeys);
	}

	/**
	 * Rewrites the append-only file in the background and replies at once.
	 */
	public RedisFuture<String> bgrewriteaof() {
		return redisCommands != null ? redisCommands.bgrewriteaof() : clusterCommands.bgrewriteaof();
	}

	/**
	 * Restarts the server after delay milliseconds.
	 */
	public RedisFuture<String> debugRestart(Long delay) {
		return redisCommands != null ? redisCommands.debugRestart(delay) : clusterCommands.debugRestart(delay);
	}

	/**
	 * Channels with at least one subscriber; pattern subscriptions are not listed.
	 */
	public RedisFuture<List<K>> pubsubChannels() {
		return redisCommands != null ? redisCommands.pubsubChannels() : clusterCommands.pubsubChannels();
	}

	/**
	 * channel is a glob pattern, so "news.*" lists only matching active channels.
	 */
	public RedisFuture<List<K>> pubsubChannels(K channel) {
		return redisCommands != null ? redisCommands.pubsubChannels(channel) : clusterCommands.pubsubChannels(channel);
	}

	/**
	 * Yields "PONG"; a liveness check that still goes through the full request path.
	 */
	public RedisFuture<String> ping() {
		return redisCommands != null ? redisCommands.ping() : clusterCommands.ping();
	}

	/**
	 * Reverses readOnly so a connection to a replica stops serving reads.
	 */
	public RedisFuture<String> readWrite() {
		return redisCommands != null ? redisCommands.readWrite() : clusterCommands.readWrite();
	}

	/**
	 * Maps each named channel to its subscriber count, 0 for channels nobody listens on; pattern
	 * subscribers are not counted.
	 */
	public RedisFuture<Map<K, Long>> pubsubNumsub(K... channels) {
		return redisCommands != null ? redisCommands.pubsubNumsub(channels) : clusterCommands.pubsubNumsub(channels);
	}

	/**
	 * Two entries: whole Unix seconds and the microseconds within that second, so 100 and 250000
	 * mean 100.25 seconds.
	 */
	public RedisFuture<List<V>> time() {
		return redisCommands != null ? redisCommands.time() : clusterCommands.time();
	}

	/**
	 * Makes the server run out of memory and exit, so no reply arrives and nothing is returned.
	 */
	public void debugOom() {
		if (redisCommands != null) {
			redisCommands.debugOom();
		} else {
			clusterCommands.debugOom();
		}
	}

	/**
	 * Number of active pattern subscriptions on the server.
	 */
	public RedisFuture<Long> pubsubNumpat() {
		return redisCommands != null ? redisCommands.pubsubNumpat() : clusterCommands.pubsubNumpat();
	}

	/**
	 * Changes the setting only at runtime; configRewrite is needed for it to survive a restart.
	 */
	public RedisFuture<String> configSet(String parameter, String value) {
		return redisCommands != null ? redisCommands.configSet(parameter, value)
				: clusterCommands.configSet(parameter, value);
	}

	/**
	 * Stops replication and keeps the current data as this server's own.
	 */
	public RedisFuture<String> slaveofNoOne() {
		return redisCommands != null ? redisCommands.slaveofNoOne() : clusterCommands.slaveofNoOne();
	}

	/**
	 * Counts only members newly added: sadd(k, a, a, b) on an empty set yields 2.
	 */
	public RedisFuture<Long> sadd(K key, V... members) {
		return redisCommands != null ? redisCommands.sadd(key, members) : clusterCommands.sadd(key, members);
	}

	/**
	 * Counts only members that were present; removing the last member removes the key.
	 */
	public RedisFuture<Long> srem(K key, V... members) {
		return redisCommands != null ? redisCommands.srem(key, members) : clusterCommands.srem(key, members);
	}

	/**
	 * Lexical ranges are meaningful only when all members share one score; bounds use "[" for
	 * inclusive, "(" for exclusive and "-" or "+" for the open ends.
	 */
	@Deprecated
	public RedisFuture<List<V>> zrangebylex(K key, String min, String max, long offset, long count) {
		return redisCommands != null ? redisCommands.zrangebylex(key, min, max, offset, count)
				: clusterCommands.zrangebylex(key, min, max, offset, count);
	}

	/**
	 * Range.create(a, c) returns members from a to c inclusive, in byte order.
	 */
	public RedisFuture<List<V>> zrangebylex(K key, Range<? extends V> range) {
		return redisCommands != null ? redisCommands.zrangebylex(key, range) : clusterCommands.zrangebylex(key, range);
	}

	/**
	 * Range plus Limit pages through members in byte order.
	 */
	public RedisFuture<List<V>> zrangebylex(K key, Range<? extends V> range, Limit limit) {
		return redisCommands != null ? redisCommands.zrangebylex(key, range, limit)
				: clusterCommands.zrangebylex(key, range, limit);
	}

	/**
	 * String bounds such as "[a" and "(c", without paging.
	 */
	@Deprecated
	public RedisFuture<List<V>> zrangebylex(K key, String min, String max) {
		return redisCommands != null ? redisCommands.zrangebylex(key, min, max)
				: clusterCommands.zrangebylex(key, min, max);
	}

	/**
	 * Range plus Limit, streamed lowest score first; yields the count sent.
	 */
	public RedisFuture<Long> zrangebyscore(ValueStreamingChannel<V> channel, K key, Range<? extends Number> range,
			Limit limit) {
		return redisCommands != null ? redisCommands.zrangebyscore(channel, key, range, limit)
				: clusterCommands.zrangebyscore(channel, key, range, limit);
	}

	/**
	 * One page of members in range, lowest score first, without scores.
	 */
	public RedisFuture<List<V>> zrangebyscore(K key, Range<? extends Number> range, Limit limit) {
		return redisCommands != null ? redisCommands.zrangebyscore(key, range, limit)
				: clusterCommands.zrangebyscore(key, range, limit);
	}

	/**
	 * String bounds, min first, with paging, streamed into channel.
	 */
	@Deprecated
	public RedisFuture<Long> zrangebyscore(ValueStreamingChannel<V> channel, K key, String min, String max, long offset,
			long count) {
		return redisCommands != null ? redisCommands.zrangebyscore(channel, key, min, max, offset, count)
				: clusterCommands.zrangebyscore(channel, key, min, max, offset, count);
	}

	/**
	 * Every member with a score in range, lowest first, without scores.
	 */
	public RedisFuture<List<V>> zrangebyscore(K key, Range<? extends Number> range) {
		return redisCommands != null ? redisCommands.zrangebyscore(key, range)
				: clusterCommands.zrangebyscore(key, range);
	}

	/**
	 * Inclusive double bounds, min first, with paging.
	 */
	@Deprecated
	public RedisFuture<List<V>> zrangebyscore(K key, double min, double max, long offset, long count) {
		return redisCommands != null ? redisCommands.zrangebyscore(key, min, max, offset, count)
				: clusterCommands.zrangebyscore(key, min, max, offset, count);
	}

	/**
	 * String bounds, min first, accepting "(" and infinite forms.
	 */
	@Deprecated
	public RedisFuture<List<V>> zrangebyscore(K key, String min, String max) {
		return redisCommands != null ? redisCommands.zrangebyscore(key, min, max)
				: clusterCommands.zrangebyscore(key, min, max);
	}

	/**
	 * String bounds, min first, returning one page of offset and count.
	 */
	@Deprecated
	public RedisFuture<List<V>> zrangebyscore(K key, String min, String max, long offset, long count) {
		return redisCommands != null ? redisCommands.zrangebyscore(key, min, max, offset, count)
				: clusterCommands.zrangebyscore(key, min, max, offset, count);
	}

	/**
	 * Streams every member in range, lowest first, and yields the count.
	 */
	public RedisFuture<Long> zrangebyscore(ValueStreamingChannel<V> channel, K key, Range<? extends Number> range) {
		return redisCommands != null ? redisCommands.zrangebyscore(channel, key, range)
				: clusterCommands.zrangebyscore(channel, key, range);
	}

	/**
	 * String bounds, min first, streamed into channel.
	 */
	@Deprecated
	public RedisFuture<Long> zrangebyscore(ValueStreamingChannel<V> channel, K key, String min, String max) {
		return redisCommands != null ? redisCommands.zrangebyscore(channel, key, min, max)
				: clusterCommands.zrangebyscore(channel, key, min, max);
	}

	/**
	 * Inclusive double bounds with paging, streamed into channel.
	 */
	@Deprecated
	public RedisFuture<Long> zrangebyscore(ValueStreamingChannel<V> channel, K key, double min, double max, long offset,
			long count) {
		return redisCommands != null ? redisCommands.zrangebyscore(channel, key, min, max, offset, count)
				: clusterCommands.zrangebyscore(channel, key, min, max, offset, count);
	}

	/**
	 * Inclusive double bounds, min first: 1 and 3 return members scored 1 through 3.
	 */
	@Deprecated
	public RedisFuture<List<V>> zrangebyscore(K key, double min, double max) {
		return redisCommands != null ? redisCommands.zrangebyscore(key, min, max)
				: clusterCommands.zrangebyscore(key, min, max);
	}

	/**
	 * Inclusive double bounds, min first, streamed into channel.
	 */
	@Deprecated
	public RedisFuture<Long> zrangebyscore(ValueStreamingChannel<V> channel, K key, double min, double max) {
		return redisCommands != null ? redisCommands.zrangebyscore(channel, key, min, max)
				: clusterCommands.zrangebyscore(channel, key, min, max);
	}

	/**
	 * Appends only when the list already exists, so a missing key is not created and the future
	 * yields 0.
	 */
	public RedisFuture<Long> rpushx(K key, V... values) {
		return redisCommands != null ? redisCommands.rpushx(key, values) : clusterCommands.rpushx(key, values);
	}

	/**
	 * Inclusive bounds, min first; the count is computed on the server without sending members.
	 */
	@Deprecated
	public RedisFuture<Long> zcount(K key, double min, double max) {
		return redisCommands != null ? redisCommands.zcount(key, min, max) : clusterCommands.zcount(key, min, max);
	}

	/**
	 * String bounds, so "(1" and "+inf" count scores above 1.
	 */
	@Deprecated
	public RedisFuture<Long> zcount(K key, String min, String max) {
		return redisCommands != null ? redisCommands.zcount(key, min, max) : clusterCommands.zcount(key, min, max);
	}

	/**
	 * Range.create(1, 5) counts members scored 1 to 5 inclusive.
	 */
	public RedisFuture<Long> zcount(K key, Range<? extends Number> range) {
		return redisCommands != null ? redisCommands.zcount(key, range) : clusterCommands.zcount(key, range);
	}

	/**
	 * Ranks are zero-based from the lowest score and inclusive: 0 and 1 remove the two lowest, -1
	 * and -1 the highest. Yields how many were removed.
	 */
	public RedisFuture<Long> zremrangebyrank(K key, long start, long stop) {
		return redisCommands != null ? redisCommands.zremrangebyrank(key, start, stop)
				: clusterCommands.zremrangebyrank(key, start, stop);
	}

	/**
	 * Removes members with scores in range and yields how many went.
	 */
	public RedisFuture<Long> zremrangebyscore(K key, Range<? extends Number> range) {
		return redisCommands != null ? redisCommands.zremrangebyscore(key, range)
				: clusterCommands.zremrangebyscore(key, range);
	}

	/**
	 * Inclusive double bounds, min first.
	 */
	@Deprecated
	public RedisFuture<Long> zremrangebyscore(K key, double min, double max) {
		return redisCommands != null ? redisCommands.zremrangebyscore(key, min, max)
				: clusterCommands.zremrangebyscore(key, min, max);
	}

	/**
	 * String bounds, so "-inf" and "(0" remove every negative score.
	 */
	@Deprecated
	public RedisFuture<Long> zremrangebyscore(K key, String min, String max) {
		return redisCommands != null ? redisCommands.zremrangebyscore(key, min, max)
				: clusterCommands.zremrangebyscore(key, min, max);
	}

	/**
	 * Ranks from the highest score, inclusive, streamed into channel.
	 */
	public RedisFuture<Long> zrevrange(ValueStreamingChannel<V> channel, K key, long start, long stop) {
		return redisCommands != null ? redisCommands.zrevrange(channel, key, start, stop)
				: clusterCommands.zrevrange(channel, key, start, stop);
	}

	/**
	 * 0 to -1 returns every member, highest score first, without scores.
	 */
	public RedisFuture<List<V>> zrevrange(K key, long start, long stop) {
		return redisCommands != null ? redisCommands.zrevrange(key, start, stop)
				: clusterCommands.zrevrange(key, start, stop);
	}

	/**
	 * Rank counted from the highest score, 0 for the top member; null when the member is absent.
	 */
	public RedisFuture<Long> zrevrank(K key, V member) {
		return redisCommands != null ? redisCommands.zrevrank(key, member) : clusterCommands.zrevrank(key, member);
	}

	/**
	 * Counts only members that were present.
	 */
	public RedisFuture<Long> zrem(K key, V... members) {
		return redisCommands != null ? redisCommands.zrem(key, members) : clusterCommands.zrem(key, members);
	}

	/**
	 * Resumes at scanCursor with scanArgs; each step's ScoredValues pair members with their
	 * scores.
	 */
	public RedisFuture<ScoredValueScanCursor<V>> zscan(K key, ScanCursor scanCursor, ScanArgs scanArgs) {
		return redisCommands != null ? redisCommands.zscan(key, scanCursor, scanArgs)
				: clusterCommands.zscan(key, scanCursor, scanArgs);
	}

	/**
	 * Streams the first step's members with scores into channel.
	 */
	public RedisFuture<StreamScanCursor> zscan(ScoredValueStreamingChannel<V> channel, K key) {
		return redisCommands != null ? redisCommands.zscan(channel, key) : clusterCommands.zscan(channel, key);
	}

	/**
	 * First step with a pattern or count hint, streamed; a step can be empty while the scan is
	 * unfinished.
	 */
	public RedisFuture<StreamScanCursor> zscan(ScoredValueStreamingChannel<V> channel, K key, ScanArgs scanArgs) {
		return redisCommands != null ? redisCommands.zscan(channel, key, scanArgs)
				: clusterCommands.zscan(channel, key, scanArgs);
	}

	/**
	 * First step with scanArgs applied.
	 */
	public RedisFuture<ScoredValueScanCursor<V>> zscan(K key, ScanArgs scanArgs) {
		return redisCommands != null ? redisCommands.zscan(key, scanArgs) : clusterCommands.zscan(key, scanArgs);
	}

	/**
	 * First step with default arguments; loop on the cursor until isFinished().
	 */
	public RedisFuture<ScoredValueScanCursor<V>> zscan(K key) {
		return redisCommands != null ? redisCommands.zscan(key) : clusterCommands.zscan(key);
	}

	/**
	 * Resumes at scanCursor with default arguments.
	 */
	public RedisFuture<ScoredValueScanCursor<V>> zscan(K key, ScanCursor scanCursor) {
		return redisCommands != null ? redisCommands.zscan(key, scanCursor) : clusterCommands.zscan(key, scanCursor);
	}

	/**
	 * Resumes at scanCursor with scanArgs, streaming this step.
	 */
	public RedisFuture<StreamScanCursor> zscan(ScoredValueStreamingChannel<V> channel, K key, ScanCursor scanCursor,
			ScanArgs scanArgs) {
		return redisCommands != null ? redisCommands.zscan(channel, key, scanCursor, scanArgs)
				: clusterCommands.zscan(channel, key, scanCursor, scanArgs);
	}

	/**
	 * Resumes at scanCursor, streaming this step with default arguments.
	 */
	public RedisFuture<StreamScanCursor> zscan(ScoredValueStreamingChannel<V> channel, K key, ScanCursor scanCursor) {
		return redisCommands != null ? redisCommands.zscan(channel, key, scanCursor)
				: clusterCommands.zscan(channel, key, scanCursor);
	}

	/**
	 * A member found in several inputs has its scores combined as storeArgs says, summed with
	 * weight 1 by default: a scored 1 in k1 and 2 in k2 gives 3. destination is replaced and its
	 * size is the result.
	 */
	public RedisFuture<Long> zunionstore(K destination, ZStoreArgs storeArgs, K... keys) {
		return redisCommands != null ? redisCommands.zunionstore(destination, storeArgs, keys)
				: clusterCommands.zunionstore(destination, storeArgs, keys);
	}

	/**
	 * Default aggregation: scores are summed across inputs.
	 */
	public RedisFuture<Long> zunionstore(K destination, K... keys) {
		return redisCommands != null ? redisCommands.zunionstore(destination, keys)
				: clusterCommands.zunionstore(destination, keys);
	}

	/**
	 * scoresAndValues alternates score then member, as in zadd(k, 1.0, "a", 2.0, "b"); an odd
	 * number of items is rejected. Yields new members only, not updated scores.
	 */
	public RedisFuture<Long> zadd(K key, Object... scoresAndValues) {
		return redisCommands != null ? redisCommands.zadd(key, scoresAndValues)
				: clusterCommands.zadd(key, scoresAndValues);
	}

	/**
	 * Each ScoredValue carries its own score; yields the number of new members.
	 */
	public RedisFuture<Long> zadd(K key, ScoredValue<V>... scoredValues) {
		return redisCommands != null ? redisCommands.zadd(key, scoredValues) : clusterCommands.zadd(key, scoredValues);
	}

	/**
	 * Adding a member already present only updates its score, and the result is then 0.
	 */
	public RedisFuture<Long> zadd(K key, double score, V member) {
		return redisCommands != null ? redisCommands.zadd(key, score, member)
				: clusterCommands.zadd(key, score, member);
	}

	/**
	 * zAddArgs restricts to new members (nx), to existing ones (xx), or makes changed members
	 * count too (ch).
	 */
	public RedisFuture<Long> zadd(K key, ZAddArgs zAddArgs, ScoredValue<V>... scoredValues) {
		return redisCommands != null ? redisCommands.zadd(key, zAddArgs, scoredValues)
				: clusterCommands.zadd(key, zAddArgs, scoredValues);
	}

	/**
	 * Alternating score and member items, filtered by zAddArgs.
	 */
	public RedisFuture<Long> zadd(K key, ZAddArgs zAddArgs, Object... scoresAndValues) {
		return redisCommands != null ? redisCommands.zadd(key, zAddArgs, scoresAndValues)
				: clusterCommands.zadd(key, zAddArgs, scoresAndValues);
	}

	/**
	 * One member, filtered by zAddArgs; with ch() an updated score also yields 1.
	 */
	public RedisFuture<Long> zadd(K key, ZAddArgs zAddArgs, double score, V member) {
		return redisCommands != null ? redisCommands.zadd(key, zAddArgs, score, member)
				: clusterCommands.zadd(key, zAddArgs, score, member);
	}

	/**
	 * Number of members, 0 for a missing key.
	 */
	public RedisFuture<Long> scard(K key) {
		return redisCommands != null ? redisCommands.scard(key) : clusterCommands.scard(key);
	}

	/**
	 * Ranks from the lowest score, inclusive, streamed into channel.
	 */
	public RedisFuture<Long> zrange(ValueStreamingChannel<V> channel, K key, long start, long stop) {
		return redisCommands != null ? redisCommands.zrange(channel, key, start, stop)
				: clusterCommands.zrange(channel, key, start, stop);
	}

	/**
	 * 0 to -1 returns every member, lowest score first, without scores.
	 */
	public RedisFuture<List<V>> zrange(K key, long start, long stop) {
		return redisCommands != null ? redisCommands.zrange(key, start, stop)
				: clusterCommands.zrange(key, start, stop);
	}

	/**
	 * Inclusive double bounds, max first, streamed into channel.
	 */
	@Deprecated
	public RedisFuture<Long> zrevrangebyscore(ValueStreamingChannel<V> channel, K key, double max, double min) {
		return redisCommands != null ? redisCommands.zrevrangebyscore(channel, key, max, min)
				: clusterCommands.zrevrangebyscore(channel, key, max, min);
	}

	/**
	 * String bounds, max first, such as "+inf" and "(5".
	 */
	@Deprecated
	public RedisFuture<List<V>> zrevrangebyscore(K key, String max, String min) {
		return redisCommands != null ? redisCommands.zrevrangebyscore(key, max, min)
				: clusterCommands.zrevrangebyscore(key, max, min);
	}

	/**
	 * Streams every member in range, highest score first, and yields the count.
	 */
	public RedisFuture<Long> zrevrangebyscore(ValueStreamingChannel<V> channel, K key, Range<? extends Number> range) {
		return redisCommands != null ? redisCommands.zrevrangebyscore(channel, key, range)
				: clusterCommands.zrevrangebyscore(channel, key, range);
	}

	/**
	 * String bounds, max first, streamed into channel.
	 */
	@Deprecated
	public RedisFuture<Long> zrevrangebyscore(ValueStreamingChannel<V> channel, K key, String max, String min) {
		return redisCommands != null ? redisCommands.zrevrangebyscore(channel, key, max, min)
				: clusterCommands.zrevrangebyscore(channel, key, max, min);
	}

	/**
	 * Every member in range, highest score first, without scores.
	 */
	public RedisFuture<List<V>> zrevrangebyscore(K key, Range<? extends Number> range) {
		return redisCommands != null ? redisCommands.zrevrangebyscore(key, range)
				: clusterCommands.zrevrangebyscore(key, range);
	}

	/**
	 * Inclusive double bounds, max first, with paging.
	 */
	@Deprecated
	public RedisFuture<List<V>> zrevrangebyscore(K key, double max, double min, long offset, long count) {
		return redisCommands != null ? redisCommands.zrevrangebyscore(key, max, min, offset, count)
				: clusterCommands.zrevrangebyscore(key, max, min, offset, count);
	}

	/**
	 * String bounds, max first, with paging.
	 */
	@Deprecated
	public RedisFuture<List<V>> zrevrangebyscore(K key, String max, String min, long offset, long count) {
		return redisCommands != null ? redisCommands.zrevrangebyscore(key, max, min, offset, count)
				: clusterCommands.zrevrangebyscore(key, max, min, offset, count);
	}

	/**
	 * Range plus Limit, highest score first, without scores.
	 */
	public RedisFuture<List<V>> zrevrangebyscore(K key, Range<? extends Number> range, Limit limit) {
		return redisCommands != null ? redisCommands.zrevrangebyscore(key, range, limit)
				: clusterCommands.zrevrangebyscore(key, range, limit);
	}

	/**
	 * Range plus Limit, streamed highest score first.
	 */
	public RedisFuture<Long> zrevrangebyscore(ValueStreamingChannel<V> channel, K key, Range<? extends Number> range,
			Limit limit) {
		return redisCommands != null ? redisCommands.zrevrangebyscore(channel, key, range, limit)
				: clusterCommands.zrevrangebyscore(channel, key, range, limit);
	}

	/**
	 * String bounds, max first, with paging, streamed into channel.
	 */
	@Deprecated
	public RedisFuture<Long> zrevrangebyscore(ValueStreamingChannel<V> channel, K key, String max, String min,
			long offset, long count) {
		return redisCommands != null ? redisCommands.zrevrangebyscore(channel, key, max, min, offset, count)
				: clusterCommands.zrevrangebyscore(channel, key, max, min, offset, count);
	}

	/**
	 * Inclusive bounds, max first: 10 and 5 return scores 10 down to 5.
	 */
	@Deprecated
	public RedisFuture<List<V>> zrevrangebyscore(K key, double max, double min) {
		return redisCommands != null ? redisCommands.zrevrangebyscore(key, max, min)
				: clusterCommands.zrevrangebyscore(key, max, min);
	}

	/**
	 * Inclusive double bounds with paging, streamed into channel.
	 */
	@Deprecated
	public RedisFuture<Long> zrevrangebyscore(ValueStreamingChannel<V> channel, K key, double max, double min,
			long offset, long count) {
		return redisCommands != null ? redisCommands.zrevrangebyscore(channel, key, max, min, offset, count)
				: clusterCommands.zrevrangebyscore(channel, key, max, min, offset, count);
	}

	/**
	 * Members of the first set not in any later one: {a, b, c} minus {c} gives {a, b}. Key order
	 * matters, and a missing key counts as an empty set.
	 */
	public RedisFuture<Set<V>> sdiff(K... keys) {
		return redisCommands != null ? redisCommands.sdiff(keys) : clusterCommands.sdiff(keys);
	}

	/**
	 * Streams the difference into channel and yields its size.
	 */
	public RedisFuture<Long> sdiff(ValueStreamingChannel<V> channel, K... keys) {
		return redisCommands != null ? redisCommands.sdiff(channel, keys) : clusterCommands.sdiff(channel, keys);
	}

	/**
	 * start and stop are inclusive; 0 and -1 return the whole list, and a start past the end
	 * yields an empty list.
	 */
	public RedisFuture<List<V>> lrange(K key, long start, long stop) {
		return redisCommands != null ? redisCommands.lrange(key, start, stop)
				: clusterCommands.lrange(key, start, stop);
	}

	/**
	 * Inclusive index range streamed into channel; yields the count sent.
	 */
	public RedisFuture<Long> lrange(ValueStreamingChannel<V> channel, K key, long start, long stop) {
		return redisCommands != null ? redisCommands.lrange(channel, key, start, stop)
				: clusterCommands.lrange(channel, key, start, stop);
	}

	/**
	 * An index outside the list, or a missing key, makes the future fail instead of growing the
	 * list.
	 */
	public RedisFuture<String> lset(K key, long index, V value) {
		return redisCommands != null ? redisCommands.lset(key, index, value) : clusterCommands.lset(key, index, value);
	}

	/**
	 * Appends in argument order: rpush(k, a, b) leaves a then b at the tail. Yields the new
	 * length.
	 */
	public RedisFuture<Long> rpush(K key, V... values) {
		return redisCommands != null ? redisCommands.rpush(key, values) : clusterCommands.rpush(key, values);
	}

	/**
	 * True if moved; false when member is not in source, in which case destination is left
	 * unchanged.
	 */
	public RedisFuture<Boolean> smove(K source, K destination, V member) {
		return redisCommands != null ? redisCommands.smove(source, destination, member)
				: clusterCommands.smove(source, destination, member);
	}

	/**
	 * Streams the union into channel and yields its size.
	 */
	public RedisFuture<Long> sunion(ValueStreamingChannel<V> channel, K... keys) {
		return redisCommands != null ? redisCommands.sunion(channel, keys) : clusterCommands.sunion(channel, keys);
	}

	/**
	 * Union of all sets; missing keys count as empty.
	 */
	public RedisFuture<Set<V>> sunion(K... keys) {
		return redisCommands != null ? redisCommands.sunion(keys) : clusterCommands.sunion(keys);
	}

	/**
	 * With source equal to destination it rotates the list: a, b, c becomes c, a, b. Null when
	 * source is empty.
	 */
	public RedisFuture<V> rpoplpush(K source, K destination) {
		return redisCommands != null ? redisCommands.rpoplpush(source, destination)
				: clusterCommands.rpoplpush(source, destination);
	}

	/**
	 * String bounds such as "[a" and "(c"; all members must share one score.
	 */
	@Deprecated
	public RedisFuture<Long> zremrangebylex(K key, String min, String max) {
		return redisCommands != null ? redisCommands.zremrangebylex(key, min, max)
				: clusterCommands.zremrangebylex(key, min, max);
	}

	/**
	 * Removes members in the byte range and yields how many went.
	 */
	public RedisFuture<Long> zremrangebylex(K key, Range<? extends V> range) {
		return redisCommands != null ? redisCommands.zremrangebylex(key, range)
				: clusterCommands.zremrangebylex(key, range);
	}

	/**
	 * Range plus Limit, members in reverse byte order.
	 */
	public RedisFuture<List<V>> zrevrangebylex(K key, Range<? extends V> range, Limit limit) {
		return redisCommands != null ? redisCommands.zrevrangebylex(key, range, limit)
				: clusterCommands.zrevrangebylex(key, range, limit);
	}

	/**
	 * Members in the range, in reverse byte order.
	 */
	public RedisFuture<List<V>> zrevrangebylex(K key, Range<? extends V> range) {
		return redisCommands != null ? redisCommands.zrevrangebylex(key, range)
				: clusterCommands.zrevrangebylex(key, range);
	}

	/**
	 * String bounds, so "-" and "+" count every member.
	 */
	@Deprecated
	public RedisFuture<Long> zlexcount(K key, String min, String max) {
		return redisCommands != null ? redisCommands.zlexcount(key, min, max)
				: clusterCommands.zlexcount(key, min, max);
	}

	/**
	 * Counts members in the byte range, inclusive by default for Range.create.
	 */
	public RedisFuture<Long> zlexcount(K key, Range<? extends V> range) {
		return redisCommands != null ? redisCommands.zlexcount(key, range) : clusterCommands.zlexcount(key, range);
	}

	/**
	 * Only members present in every input survive, with their scores summed; a missing input key
	 * makes the result empty.
	 */
	public RedisFuture<Long> zinterstore(K destination, K... keys) {
		return redisCommands != null ? redisCommands.zinterstore(destination, keys)
				: clusterCommands.zinterstore(destination, keys);
	}

	/**
	 * storeArgs can set weights and sum, min or max aggregation for the surviving members.
	 */
	public RedisFuture<Long> zinterstore(K destination, ZStoreArgs storeArgs, K... keys) {
		return redisCommands != null ? redisCommands.zinterstore(destination, storeArgs, keys)
				: clusterCommands.zinterstore(destination, storeArgs, keys);
	}

	/**
	 * Null when the key or member is missing.
	 */
	public RedisFuture<Double> zscore(K key, V member) {
		return redisCommands != null ? redisCommands.zscore(key, member) : clusterCommands.zscore(key, member);
	}

	/**
	 * Stores the difference in destination, replacing it, and yields its size.
	 */
	public RedisFuture<Long> sdiffstore(K destination, K... keys) {
		return redisCommands != null ? redisCommands.sdiffstore(destination, keys)
				: clusterCommands.sdiffstore(destination, keys);
	}

	/**
	 * Adds score to member's score and yields the new total; with nx() on an existing member, or
	 * xx() on a new one, nothing changes and the result is null.
	 */
	public RedisFuture<Double> zaddincr(K key, ZAddArgs zAddArgs, double score, V member) {
		return redisCommands != null ? redisCommands.zaddincr(key, zAddArgs, score, member)
				: clusterCommands.zaddincr(key, zAddArgs, score, member);
	}

	/**
	 * A new member starts at 0, so zaddincr(k, 2.5, m) on a new member yields 2.5.
	 */
	public RedisFuture<Double> zaddincr(K key, double score, V member) {
		return redisCommands != null ? redisCommands.zaddincr(key, score, member)
				: clusterCommands.zaddincr(key, score, member);
	}

	/**
	 * Stores the intersection in destination, replacing it; a missing input key leaves it empty
	 * and yields 0.
	 */
	public RedisFuture<Long> sinterstore(K destination, K... keys) {
		return redisCommands != null ? redisCommands.sinterstore(destination, keys)
				: clusterCommands.sinterstore(destination, keys);
	}

	/**
	 * Null for an empty or missing list; popping the last element removes the key.
	 */
	public RedisFuture<V> rpop(K key) {
		return redisCommands != null ? redisCommands.rpop(key) : clusterCommands.rpop(key);
	}

	/**
	 * Rank from the lowest score, 0 for the lowest; null when the member is absent.
	 */
	public RedisFuture<Long> zrank(K key, V member) {
		return redisCommands != null ? redisCommands.zrank(key, member) : clusterCommands.zrank(key, member);
	}

	/**
	 * count above 0 removes from the head, below 0 from the tail, 0 removes all: on a, b, a, a
	 * with count -2 and value a, the list becomes a, b. Yields how many went.
	 */
	public RedisFuture<Long> lrem(K key, long count, V value) {
		return redisCommands != null ? redisCommands.lrem(key, count, value) : clusterCommands.lrem(key, count, value);
	}

	/**
	 * keys fill KEYS and values fill ARGV in the script; type sets how the reply is decoded, so
	 * INTEGER gives T Long and T must match or the caller's cast fails.
	 */
	public <T> RedisFuture<T> eval(String script, ScriptOutputType type, K[] keys, V... values) {
		return redisCommands != null ? redisCommands.eval(script, type, keys, values)
				: clusterCommands.eval(script, type, keys, values);
	}

	/**
	 * Script with keys only and no ARGV; type decides T as in the other eval.
	 */
	public <T> RedisFuture<T> eval(String script, ScriptOutputType type, K... keys) {
		return redisCommands != null ? redisCommands.eval(script, type, keys)
				: clusterCommands.eval(script, type, keys);
	}

	/**
	 * False for a missing key as well as a missing member.
	 */
	public RedisFuture<Boolean> sismember(K key, V member) {
		return redisCommands != null ? redisCommands.sismember(key, member) : clusterCommands.sismember(key, member);
	}

	/**
	 * Streams random members into channel under the same count rules as srandmember(key, count).
	 */
	public RedisFuture<Long> srandmember(ValueStreamingChannel<V> channel, K key, long count) {
		return redisCommands != null ? redisCommands.srandmember(channel, key, count)
				: clusterCommands.srandmember(channel, key, count);
	}

	/**
	 * One random member without removing it; null for a missing key.
	 */
	public RedisFuture<V> srandmember(K key) {
		return redisCommands != null ? redisCommands.srandmember(key) : clusterCommands.srandmember(key);
	}

	/**
	 * A positive count returns up to count distinct members, a negative count exactly that many,
	 * possibly repeated.
	 */
	public RedisFuture<List<V>> srandmember(K key, long count) {
		return redisCommands != null ? redisCommands.srandmember(key, count) : clusterCommands.srandmember(key, count);
	}

	/**
	 * One Boolean per digest, in argument order, telling whether that script is cached.
	 */
	public RedisFuture<List<Boolean>> scriptExists(String... digests) {
		return redisCommands != null ? redisCommands.scriptExists(digests) : clusterCommands.scriptExists(digests);
	}

	/**
	 * Stores the union in destination, replacing it, and yields its size.
	 */
	public RedisFuture<Long> sunionstore(K destination, K... keys) {
		return redisCommands != null ? redisCommands.sunionstore(destination, keys)
				: clusterCommands.sunionstore(destination, keys);
	}

	/**
	 * Number of members, 0 for a missing key.
	 */
	public RedisFuture<Long> zcard(K key) {
		return redisCommands != null ? redisCommands.zcard(key) : clusterCommands.zcard(key);
	}

	/**
	 * Drops every cached script, so later evalsha calls fail until the scripts are loaded again.
	 */
	public RedisFuture<String> scriptFlush() {
		return redisCommands != null ? redisCommands.scriptFlush() : clusterCommands.scriptFlush();
	}

	/**
	 * Prepends only when the list already exists; a missing key yields 0 and is not created.
	 */
	public RedisFuture<Long> lpushx(K key, V... values) {
		return redisCommands != null ? redisCommands.lpushx(key, values) : clusterCommands.lpushx(key, values);
	}

	/**
	 * Removes and yields a random member; null for a missing key.
	 */
	public RedisFuture<V> spop(K key) {
		return redisCommands != null ? redisCommands.spop(key) : clusterCommands.spop(key);
	}

	/**
	 * Removes and yields up to count random members; fewer come back when the set is smaller.
	 */
	public RedisFuture<Set<V>> spop(K key, long count) {
		return redisCommands != null ? redisCommands.spop(key, count) : clusterCommands.spop(key, count);
	}

	/**
	 * Runs a cached script by its SHA1 digest; if the server does not hold it the future fails, so
	 * load it first with scriptLoad or fall back to eval.
	 */
	public <T> RedisFuture<T> evalsha(String digest, ScriptOutputType type, K[] keys, V... values) {
		return redisCommands != null ? redisCommands.evalsha(digest, type, keys, values)
				: clusterCommands.evalsha(digest, type, keys, values);
	}

	/**
	 * Cached script with keys only and no ARGV.
	 */
	public <T> RedisFuture<T> evalsha(String digest, ScriptOutputType type, K... keys) {
		return redisCommands != null ? redisCommands.evalsha(digest, type, keys)
				: clusterCommands.evalsha(digest, type, keys);
	}

	/**
	 * Resumes at scanCursor, streaming this step's members.
	 */
	public RedisFuture<StreamScanCursor> sscan(ValueStreamingChannel<V> channel, K key, ScanCursor scanCursor) {
		return redisCommands != null ? redisCommands.sscan(channel, key, scanCursor)
				: clusterCommands.sscan(channel, key, scanCursor);
	}

	/**
	 * First step with a pattern or count hint applied.
	 */
	public RedisFuture<ValueScanCursor<V>> sscan(K key, ScanArgs scanArgs) {
		return redisCommands != null ? redisCommands.sscan(key, scanArgs) : clusterCommands.sscan(key, scanArgs);
	}

	/**
	 * Resumes at scanCursor with default arguments.
	 */
	public RedisFuture<ValueScanCursor<V>> sscan(K key, ScanCursor scanCursor) {
		return redisCommands != null ? redisCommands.sscan(key, scanCursor) : clusterCommands.sscan(key, scanCursor);
	}

	/**
	 * Streams the first step's members into channel.
	 */
	public RedisFuture<StreamScanCursor> sscan(ValueStreamingChannel<V> channel, K key) {
		return redisCommands != null ? redisCommands.sscan(channel, key) : clusterCommands.sscan(channel, key);
	}

	/**
	 * First step with scanArgs, streamed; an empty step does not end the scan.
	 */
	public RedisFuture<StreamScanCursor> sscan(ValueStreamingChannel<V> channel, K key, ScanArgs scanArgs) {
		return redisCommands != null ? redisCommands.sscan(channel, key, scanArgs)
				: clusterCommands.sscan(channel, key, scanArgs);
	}

	/**
	 * Resumes at scanCursor with scanArgs, streaming this step.
	 */
	public RedisFuture<StreamScanCursor> sscan(ValueStreamingChannel<V> channel, K key, ScanCursor scanCursor,
			ScanArgs scanArgs) {
		return redisCommands != null ? redisCommands.sscan(channel, key, scanCursor, scanArgs)
				: clusterCommands.sscan(channel, key, scanCursor, scanArgs);
	}

	/**
	 * Resumes at scanCursor with scanArgs; members may repeat across steps.
	 */
	public RedisFuture<ValueScanCursor<V>> sscan(K key, ScanCursor scanCursor, ScanArgs scanArgs) {
		return redisCommands != null ? redisCommands.sscan(key, scanCursor, scanArgs)
				: clusterCommands.sscan(key, scanCursor, scanArgs);
	}

	/**
	 * First step with default arguments; loop on the cursor until isFinished().
	 */
	public RedisFuture<ValueScanCursor<V>> sscan(K key) {
		return redisCommands != null ? redisCommands.sscan(key) : clusterCommands.sscan(key);
	}

	/**
	 * Every member in one reply; an empty set for a missing key.
	 */
	public RedisFuture<Set<V>> smembers(K key) {
		return redisCommands != null ? redisCommands.smembers(key) : clusterCommands.smembers(key);
	}

	/**
	 * Streams every member into channel and yields how many were sent.
	 */
	public RedisFuture<Long> smembers(ValueStreamingChannel<V> channel, K key) {
		return redisCommands != null ? redisCommands.smembers(channel, key) : clusterCommands.smembers(channel, key);
	}

	/**
	 * Members present in every set; a missing key makes the result empty.
	 */
	public RedisFuture<Set<V>> sinter(K... keys) {
		return redisCommands != null ? redisCommands.sinter(keys) : clusterCommands.sinter(keys);
	}

	/**
	 * Streams the intersection into channel and yields its size.
	 */
	public RedisFuture<Long> sinter(ValueStreamingChannel<V> channel, K... keys) {
		return redisCommands != null ? redisCommands.sinter(channel, keys) : clusterCommands.sinter(channel, keys);
	}

	/**
	 * Stops the running script only if it has not written data yet; otherwise the server refuses.
	 */
	public RedisFuture<String> scriptKill() {
		return redisCommands != null ? redisCommands.scriptKill() : clusterCommands.scriptKill();
	}

	/**
	 * Caches the script on the server and yields its SHA1 digest, the same one digest computes
	 * locally.
	 */
	public RedisFuture<String> scriptLoad(V script) {
		return redisCommands != null ? redisCommands.scriptLoad(script) : clusterCommands.scriptLoad(script);
	}

	/**
	 * Ranks from the lowest score, inclusive, each member paired with its score.
	 */
	public RedisFuture<List<ScoredValue<V>>> zrangeWithScores(K key, long start, long stop) {
		return redisCommands != null ? redisCommands.zrangeWithScores(key, start, stop)
				: clusterCommands.zrangeWithScores(key, start, stop);
	}

	/**
	 * Ranks from the lowest score, streamed with scores into channel.
	 */
	public RedisFuture<Long> zrangeWithScores(ScoredValueStreamingChannel<V> channel, K key, long start, long stop) {
		return redisCommands != null ? redisCommands.zrangeWithScores(channel, key, start, stop)
				: clusterCommands.zrangeWithScores(channel, key, start, stop);
	}

	/**
	 * Keeps only the inclusive range and deletes the rest: on a, b, c, d, 1 and 2 leave b, c. An
	 * empty range removes the key.
	 */
	public RedisFuture<String> ltrim(K key, long start, long stop) {
		return redisCommands != null ? redisCommands.ltrim(key, start, stop) : clusterCommands.ltrim(key, start, stop);
	}

	/**
	 * Distance in the given unit; null when either member is missing.
	 */
	public RedisFuture<Double> geodist(K key, V from, V to, Unit unit) {
		return redisCommands != null ? redisCommands.geodist(key, from, to, unit)
				: clusterCommands.geodist(key, from, to, unit);
	}

	/**
	 * One entry per member in argument order, with a null entry for a member not in the key.
	 */
	public RedisFuture<List<GeoCoordinates>> geopos(K key, V... members) {
		return redisCommands != null ? redisCommands.geopos(key, members) : clusterCommands.geopos(key, members);
	}

	/**
	 * Stores matches around a point under the key in geoRadiusStoreArgs and yields how many were
	 * stored.
	 */
	public RedisFuture<Long> georadius(K key, double longitude, double latitude, double distance, Unit unit,
			GeoRadiusStoreArgs<K> geoRadiusStoreArgs) {
		return redisCommands != null ? redisCommands.georadius(key, longitude, latitude, distance, unit, geoRadiusStoreArgs)
				: clusterCommands.georadius(key, longitude, latitude, distance, unit, geoRadiusStoreArgs);
	}

	/**
	 * Matches around a point, with extras chosen by geoArgs attached to each GeoWithin.
	 */
	public RedisFuture<List<GeoWithin<V>>> georadius(K key, double longitude, double latitude, double distance, Unit unit,
			GeoArgs geoArgs) {
		return redisCommands != null ? redisCommands.georadius(key, longitude, latitude, distance, unit, geoArgs)
				: clusterCommands.georadius(key, longitude, latitude, distance, unit, geoArgs);
	}

	/**
	 * Member names within distance of the point, in a Set with no order.
	 */
	public RedisFuture<Set<V>> georadius(K key, double longitude, double latitude, double distance, Unit unit) {
		return redisCommands != null ? redisCommands.georadius(key, longitude, latitude, distance, unit)
				: clusterCommands.georadius(key, longitude, latitude, distance, unit);
	}

	/**
	 * lngLatMember repeats longitude, latitude, member triples, longitude first; yields new
	 * members, not updated ones.
	 */
	public RedisFuture<Long> geoadd(K key, Object... lngLatMember) {
		return redisCommands != null ? redisCommands.geoadd(key, lngLatMember)
				: clusterCommands.geoadd(key, lngLatMember);
	}

	/**
	 * Longitude comes before latitude; yields 1 for a new member and 0 for an updated one.
	 */
	public RedisFuture<Long> geoadd(K key, double longitude, double latitude, V member) {
		return redisCommands != null ? redisCommands.geoadd(key, longitude, latitude, member)
				: clusterCommands.geoadd(key, longitude, latitude, member);
	}

	/**
	 * One geohash string per member in argument order, empty for a missing member.
	 */
	public RedisFuture<List<Value<String>>> geohash(K key, V... members) {
		return redisCommands != null ? redisCommands.geohash(key, members) : clusterCommands.geohash(key, members);
	}

	/**
	 * With false, commands are buffered on the shared connection instead of written, for every
	 * caller using it, until flushCommands runs; futures stay incomplete until then.
	 */
	public void setAutoFlushCommands(boolean autoFlush) {
		if (redisCommands != null) {
			redisCommands.setAutoFlushCommands(autoFlush);
		} else {
			clusterCommands.setAutoFlushCommands(autoFlush);
		}
	}

	/**
	 * Writes all buffered commands at once; it does nothing useful while auto-flush is on.
	 */
	public void flushCommands() {
		if (redisCommands != null) {
			redisCommands.flushCommands();
		} else {
			clusterCommands.flushCommands();
		}
	}

	/**
	 * start is a byte offset and the search runs to the end of the string.
	 */
	public RedisFuture<Long> bitpos(K key, boolean state, long start) {
		return redisCommands != null ? redisCommands.bitpos(key, state, start)
				: clusterCommands.bitpos(key, state, start);
	}

	/**
	 * Unblocks the client with that id if it is waiting in a blocking command; type chooses
	 * whether the wait ends as a timeout or as an error.
	 */
	public RedisFuture<Long> clientUnblock(long id, UnblockType type) {
		return redisCommands != null ? redisCommands.clientUnblock(id, type) : clusterCommands.clientUnblock(id, type);
	}

	@SafeVarargs
	public final RedisFuture<KeyValue<K, ScoredValue<V>>> bzpopmin(long timeout, K... keys) {
		return redisCommands != null ? redisCommands.bzpopmin(timeout, keys) : clusterCommands.bzpopmin(timeout, keys);
	}

	/**
	 * Same as bzpopmin but pops the highest score, with the same final and timeout rules.
	 */
	@SafeVarargs
	public final RedisFuture<KeyValue<K, ScoredValue<V>>> bzpopmax(long timeout, K... keys) {
		return redisCommands != null ? redisCommands.bzpopmax(timeout, keys) : clusterCommands.bzpopmax(timeout, keys);
	}

	/**
	 * Yields the new score; a missing member starts at 0 and a negative amount subtracts.
	 */
	public RedisFuture<Double> zincrby(K key, double amount, V member) {
		return redisCommands != null ? redisCommands.zincrby(key, amount, member)
				: clusterCommands.zincrby(key, amount, member);
	}

	/**
	 * Removes and yields the lowest-scored member; empty for a missing key.
	 */
	public RedisFuture<ScoredValue<V>> zpopmin(K key) {
		return redisCommands != null ? redisCommands.zpopmin(key) : clusterCommands.zpopmin(key);
	}

	/**
	 * Up to count lowest-scored members, lowest first.
	 */
	public RedisFuture<List<ScoredValue<V>>> zpopmin(K key, long count) {
		return redisCommands != null ? redisCommands.zpopmin(key, count) : clusterCommands.zpopmin(key, count);
	}

	/**
	 * Removes and yields the highest-scored member; empty for a missing key.
	 */
	public RedisFuture<ScoredValue<V>> zpopmax(K key) {
		return redisCommands != null ? redisCommands.zpopmax(key) : clusterCommands.zpopmax(key);
	}

	/**
	 * Up to count highest-scored members, highest first.
	 */
	public RedisFuture<List<ScoredValue<V>>> zpopmax(K key, long count) {
		return redisCommands != null ? redisCommands.zpopmax(key, count) : clusterCommands.zpopmax(key, count);
	}

	/**
	 * Restores a dump payload; args can set a time to live or replace an existing key, which
	 * otherwise makes the future fail.
	 */
	public RedisFuture<String> restore(K key, byte[] value, RestoreArgs args) {
		return redisCommands != null ? redisCommands.restore(key, value, args)
				: clusterCommands.restore(key, value, args);
	}

	/**
	 * Bytes used by the key and its value, overhead included; null for a missing key.
	 */
	public RedisFuture<Long> memoryUsage(K key) {
		return redisCommands != null ? redisCommands.memoryUsage(key) : clusterCommands.memoryUsage(key);
	}
}
