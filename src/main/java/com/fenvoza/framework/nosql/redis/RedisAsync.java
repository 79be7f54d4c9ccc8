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
	 * below calls through redisCommands, so each one needs an instance built from a
	 * StatefulRedisConnection.
	 */
	RedisAsyncCommands<K, V> redisCommands;
	RedisClusterAsyncCommands<K, V> clusterCommands;

	/**
	 * The async view is taken once. Every command below shares this one connection, so its
	 * auto-flush state and any blocking command affect every caller of this instance.
	 */
	public RedisAsync(StatefulRedisConnection<K, V> connection) {
		this.redisCommands = connection.async();
	}

	/**
	 * This constructor sets only clusterCommands and leaves redisCommands null.
	 */
	public RedisAsync(StatefulRedisClusterConnection<K, V> connection) {
		this.clusterCommands = connection.async();
	}

	/**
	 * This returns nothing, because the server closes the connection instead of replying. true
	 * forces a save before stopping; false skips it.
	 */
	public void shutdown(boolean save) {
		redisCommands.shutdown(save);
	}

	public RedisFuture<V> get(K key) {
		return redisCommands.get(key);
	}

	public RedisFuture<String> type(K key) {
		return redisCommands.type(key);
	}

	/**
	 * This sends any command by keyword. output decides how the reply is parsed, and T must match
	 * what it produces.
	 */
	public <T> RedisFuture<T> dispatch(ProtocolKeyword type, CommandOutput<K, V, T> output, CommandArgs<K, V> args) {
		return redisCommands.dispatch(type, output, args);
	}

	/**
	 * The command is sent with no arguments.
	 */
	public <T> RedisFuture<T> dispatch(ProtocolKeyword type, CommandOutput<K, V, T> output) {
		return redisCommands.dispatch(type, output);
	}

	public RedisFuture<Long> append(K key, V value) {
		return redisCommands.append(key, value);
	}

	public RedisFuture<Long> keys(KeyStreamingChannel<K> channel, K pattern) {
		return redisCommands.keys(channel, pattern);
	}

	/**
	 * KEYS walks the whole keyspace in one server call, and other clients wait meanwhile. scan
	 * covers the same keys in steps.
	 */
	public RedisFuture<List<K>> keys(K pattern) {
		return redisCommands.keys(pattern);
	}

	public RedisFuture<String> save() {
		return redisCommands.save();
	}

	public RedisFuture<String> set(K key, V value) {
		return redisCommands.set(key, value);
	}

	public RedisFuture<String> set(K key, V value, SetArgs setArgs) {
		return redisCommands.set(key, value, setArgs);
	}

	public void reset() {
		redisCommands.reset();
	}

	/**
	 * The result counts keys found, so a key listed twice counts twice.
	 */
	public RedisFuture<Long> exists(K... keys) {
		return redisCommands.exists(keys);
	}

	public RedisFuture<String> rename(K key, K newKey) {
		return redisCommands.rename(key, newKey);
	}

	public RedisFuture<Long> sort(ValueStreamingChannel<V> channel, K key) {
		return redisCommands.sort(channel, key);
	}

	public RedisFuture<Long> sort(ValueStreamingChannel<V> channel, K key, SortArgs sortArgs) {
		return redisCommands.sort(channel, key, sortArgs);
	}

	public RedisFuture<List<V>> sort(K key) {
		return redisCommands.sort(key);
	}

	public RedisFuture<List<V>> sort(K key, SortArgs sortArgs) {
		return redisCommands.sort(key, sortArgs);
	}

	public RedisFuture<List<Object>> command() {
		return redisCommands.command();
	}

	public boolean isOpen() {
		return redisCommands.isOpen();
	}

	/**
	 * Lets reads on this connection be served by a cluster replica; readWrite undoes it.
	 */
	public RedisFuture<String> readOnly() {
		return redisCommands.readOnly();
	}

	/**
	 * Like del, but the memory is reclaimed in the background after the keys disappear.
	 */
	public RedisFuture<Long> unlink(K... keys) {
		return redisCommands.unlink(keys);
	}

	/**
	 * This returns a plain String, not a future. The value is the hash that evalsha and
	 * scriptExists take.
	 */
	public String digest(V script) {
		return redisCommands.digest(script);
	}

	public RedisFuture<Long> lpush(K key, V... values) {
		return redisCommands.lpush(key, values);
	}

	public RedisFuture<Long> hincrby(K key, K field, long amount) {
		return redisCommands.hincrby(key, field, amount);
	}

	public RedisFuture<Long> hgetall(KeyValueStreamingChannel<K, V> channel, K key) {
		return redisCommands.hgetall(channel, key);
	}

	public RedisFuture<Map<K, V>> hgetall(K key) {
		return redisCommands.hgetall(key);
	}

	public RedisFuture<Long> hdel(K key, K... fields) {
		return redisCommands.hdel(key, fields);
	}

	public RedisFuture<List<K>> hkeys(K key) {
		return redisCommands.hkeys(key);
	}

	public RedisFuture<Long> hkeys(KeyStreamingChannel<K> channel, K key) {
		return redisCommands.hkeys(channel, key);
	}

	public RedisFuture<Long> hlen(K key) {
		return redisCommands.hlen(key);
	}

	public RedisFuture<Double> hincrbyfloat(K key, K field, double amount) {
		return redisCommands.hincrbyfloat(key, field, amount);
	}

	public RedisFuture<V> hget(K key, K field) {
		return redisCommands.hget(key, field);
	}

	public RedisFuture<Boolean> hexists(K key, K field) {
		return redisCommands.hexists(key, field);
	}

	public RedisFuture<Long> hmget(KeyValueStreamingChannel<K, V> channel, K key, K... fields) {
		return redisCommands.hmget(channel, key, fields);
	}

	/**
	 * The result has one entry per requested field, in request order. Missing fields come back as
	 * entries without a value.
	 */
	public RedisFuture<List<KeyValue<K, V>>> hmget(K key, K... fields) {
		return redisCommands.hmget(key, fields);
	}

	public RedisFuture<String> hmset(K key, Map<K, V> map) {
		return redisCommands.hmset(key, map);
	}

	public RedisFuture<MapScanCursor<K, V>> hscan(K key, ScanArgs scanArgs) {
		return redisCommands.hscan(key, scanArgs);
	}

	public RedisFuture<MapScanCursor<K, V>> hscan(K key, ScanCursor scanCursor, ScanArgs scanArgs) {
		return redisCommands.hscan(key, scanCursor, scanArgs);
	}

	public RedisFuture<StreamScanCursor> hscan(KeyValueStreamingChannel<K, V> channel, K key, ScanCursor scanCursor) {
		return redisCommands.hscan(channel, key, scanCursor);
	}

	public RedisFuture<MapScanCursor<K, V>> hscan(K key) {
		return redisCommands.hscan(key);
	}

	public RedisFuture<MapScanCursor<K, V>> hscan(K key, ScanCursor scanCursor) {
		return redisCommands.hscan(key, scanCursor);
	}

	public RedisFuture<StreamScanCursor> hscan(KeyValueStreamingChannel<K, V> channel, K key) {
		return redisCommands.hscan(channel, key);
	}

	public RedisFuture<StreamScanCursor> hscan(KeyValueStreamingChannel<K, V> channel, K key, ScanArgs scanArgs) {
		return redisCommands.hscan(channel, key, scanArgs);
	}

	public RedisFuture<StreamScanCursor> hscan(KeyValueStreamingChannel<K, V> channel, K key, ScanCursor scanCursor,
			ScanArgs scanArgs) {
		return redisCommands.hscan(channel, key, scanCursor, scanArgs);
	}

	/**
	 * true when the field was newly created, false when an existing value was overwritten.
	 */
	public RedisFuture<Boolean> hset(K key, K field, V value) {
		return redisCommands.hset(key, field, value);
	}

	public RedisFuture<Long> del(K... keys) {
		return redisCommands.del(keys);
	}

	public RedisFuture<Boolean> persist(K key) {
		return redisCommands.persist(key);
	}

	/**
	 * -2 means the key is missing and -1 means it has no expiry. pttl uses the same codes, with
	 * milliseconds.
	 */
	public RedisFuture<Long> ttl(K key) {
		return redisCommands.ttl(key);
	}

	public RedisFuture<Long> bitopAnd(K destination, K... keys) {
		return redisCommands.bitopAnd(destination, keys);
	}

	/**
	 * Sets the field only when it is absent; the result is false when the field already existed.
	 */
	public RedisFuture<Boolean> hsetnx(K key, K field, V value) {
		return redisCommands.hsetnx(key, field, value);
	}

	public RedisFuture<Long> getbit(K key, long offset) {
		return redisCommands.getbit(key, offset);
	}

	/**
	 * The timeout is in milliseconds. db is the index on the target server.
	 */
	public RedisFuture<String> migrate(String host, int port, int db, long timeout, MigrateArgs<K> migrateArgs) {
		return redisCommands.migrate(host, port, db, timeout, migrateArgs);
	}

	public RedisFuture<String> migrate(String host, int port, K key, int db, long timeout) {
		return redisCommands.migrate(host, port, key, db, timeout);
	}

	public RedisFuture<Long> bitopNot(K destination, K source) {
		return redisCommands.bitopNot(destination, source);
	}

	public RedisFuture<Double> incrbyfloat(K key, double amount) {
		return redisCommands.incrbyfloat(key, amount);
	}

	public RedisFuture<String> mset(Map<K, V> map) {
		return redisCommands.mset(map);
	}

	public RedisFuture<byte[]> dump(K key) {
		return redisCommands.dump(key);
	}

	/**
	 * seconds here, milliseconds in psetex: one minute is 60 here and 60000 there.
	 */
	public RedisFuture<String> setex(K key, long seconds, V value) {
		return redisCommands.setex(key, seconds, value);
	}

	public RedisFuture<String> objectEncoding(K key) {
		return redisCommands.objectEncoding(key);
	}

	/**
	 * Streaming form: each key goes to the channel as it arrives instead of being collected, and
	 * the cursor carries the count.
	 */
	public RedisFuture<StreamScanCursor> scan(KeyStreamingChannel<K> channel) {
		return redisCommands.scan(channel);
	}

	public RedisFuture<StreamScanCursor> scan(KeyStreamingChannel<K> channel, ScanArgs scanArgs) {
		return redisCommands.scan(channel, scanArgs);
	}

	public RedisFuture<StreamScanCursor> scan(KeyStreamingChannel<K> channel, ScanCursor scanCursor,
			ScanArgs scanArgs) {
		return redisCommands.scan(channel, scanCursor, scanArgs);
	}

	public RedisFuture<StreamScanCursor> scan(KeyStreamingChannel<K> channel, ScanCursor scanCursor) {
		return redisCommands.scan(channel, scanCursor);
	}

	/**
	 * One call returns one batch plus a cursor. Repeat with the returned cursor until it reports
	 * finished. A batch can be empty before the end, and a key can show up more than once.
	 */
	public RedisFuture<KeyScanCursor<K>> scan() {
		return redisCommands.scan();
	}

	public RedisFuture<KeyScanCursor<K>> scan(ScanArgs scanArgs) {
		return redisCommands.scan(scanArgs);
	}

	public RedisFuture<KeyScanCursor<K>> scan(ScanCursor scanCursor) {
		return redisCommands.scan(scanCursor);
	}

	public RedisFuture<KeyScanCursor<K>> scan(ScanCursor scanCursor, ScanArgs scanArgs) {
		return redisCommands.scan(scanCursor, scanArgs);
	}

	public RedisFuture<Long> mget(KeyValueStreamingChannel<K, V> channel, K... keys) {
		return redisCommands.mget(channel, keys);
	}

	public RedisFuture<List<KeyValue<K, V>>> mget(K... keys) {
		return redisCommands.mget(keys);
	}

	/**
	 * Unix time in milliseconds. expireat takes seconds, so passing milliseconds there sets a time
	 * far in the future.
	 */
	public RedisFuture<Boolean> pexpireat(K key, long timestamp) {
		return redisCommands.pexpireat(key, timestamp);
	}

	public RedisFuture<Boolean> pexpireat(K key, Date timestamp) {
		return redisCommands.pexpireat(key, timestamp);
	}

	public RedisFuture<Long> objectIdletime(K key) {
		return redisCommands.objectIdletime(key);
	}

	public RedisFuture<Long> sortStore(K key, SortArgs sortArgs, K destination) {
		return redisCommands.sortStore(key, sortArgs, destination);
	}

	/**
	 * Same blocking rules as blpop. The popped tail element is pushed onto the head of destination
	 * in one step.
	 */
	public RedisFuture<V> brpoplpush(long timeout, K source, K destination) {
		return redisCommands.brpoplpush(timeout, source, destination);
	}

	/**
	 * start and end are byte offsets. The result is the bit position of the first match, or -1
	 * when there is none.
	 */
	public RedisFuture<Long> bitpos(K key, boolean state, long start, long end) {
		return redisCommands.bitpos(key, state, start, end);
	}

	public RedisFuture<Long> bitpos(K key, boolean state) {
		return redisCommands.bitpos(key, state);
	}

	public RedisFuture<Boolean> move(K key, int db) {
		return redisCommands.move(key, db);
	}

	/**
	 * The result is the new length, -1 when the pivot is not found, and 0 when the key does not
	 * exist.
	 */
	public RedisFuture<Long> linsert(K key, boolean before, V pivot, V value) {
		return redisCommands.linsert(key, before, pivot, value);
	}

	public RedisFuture<Long> decrby(K key, long amount) {
		return redisCommands.decrby(key, amount);
	}

	public RedisFuture<V> getset(K key, V value) {
		return redisCommands.getset(key, value);
	}

	public RedisFuture<Long> llen(K key) {
		return redisCommands.llen(key);
	}

	public RedisFuture<Long> objectRefcount(K key) {
		return redisCommands.objectRefcount(key);
	}

	public RedisFuture<Long> strlen(K key) {
		return redisCommands.strlen(key);
	}

	public RedisFuture<V> lindex(K key, long index) {
		return redisCommands.lindex(key, index);
	}

	public RedisFuture<V> lpop(K key) {
		return redisCommands.lpop(key);
	}

	public RedisFuture<Long> pttl(K key) {
		return redisCommands.pttl(key);
	}

	public RedisFuture<Long> touch(K... keys) {
		return redisCommands.touch(keys);
	}

	public RedisFuture<Long> bitopOr(K destination, K... keys) {
		return redisCommands.bitopOr(destination, keys);
	}

	public RedisFuture<Long> decr(K key) {
		return redisCommands.decr(key);
	}

	public RedisFuture<V> randomkey() {
		return redisCommands.randomkey();
	}

	/**
	 * Both offsets are inclusive bytes: on "hello", (1, 3) gives "ell".
	 */
	public RedisFuture<V> getrange(K key, long start, long end) {
		return redisCommands.getrange(key, start, end);
	}

	/**
	 * The timeout is in seconds; pexpire takes milliseconds.
	 */
	public RedisFuture<Boolean> expire(K key, long seconds) {
		return redisCommands.expire(key, seconds);
	}

	/**
	 * This is all or nothing: when any key already exists, none are set and the result is false.
	 */
	public RedisFuture<Boolean> msetnx(Map<K, V> map) {
		return redisCommands.msetnx(map);
	}

	/**
	 * ttl is in milliseconds, and 0 means no expiry. value must come from dump.
	 */
	public RedisFuture<String> restore(K key, long ttl, byte[] value) {
		return redisCommands.restore(key, ttl, value);
	}

	/**
	 * value must be 0 or 1, and offset counts bits. The result is the previous bit. A large offset
	 * grows the string to reach it.
	 */
	public RedisFuture<Long> setbit(K key, long offset, int value) {
		return redisCommands.setbit(key, offset, value);
	}

	public RedisFuture<List<V>> hvals(K key) {
		return redisCommands.hvals(key);
	}

	public RedisFuture<Long> hvals(ValueStreamingChannel<V> channel, K key) {
		return redisCommands.hvals(channel, key);
	}

	public RedisFuture<Boolean> setnx(K key, V value) {
		return redisCommands.setnx(key, value);
	}

	public RedisFuture<Long> setrange(K key, long offset, V value) {
		return redisCommands.setrange(key, offset, value);
	}

	public RedisFuture<Boolean> renamenx(K key, K newKey) {
		return redisCommands.renamenx(key, newKey);
	}

	public RedisFuture<Long> hstrlen(K key, K field) {
		return redisCommands.hstrlen(key, field);
	}

	/**
	 * start and end are byte offsets, not bits: (0, 0) counts the set bits of the first byte.
	 */
	public RedisFuture<Long> bitcount(K key, long start, long end) {
		return redisCommands.bitcount(key, start, end);
	}

	public RedisFuture<Long> bitcount(K key) {
		return redisCommands.bitcount(key);
	}

	public RedisFuture<Long> bitopXor(K destination, K... keys) {
		return redisCommands.bitopXor(destination, keys);
	}

	public RedisFuture<Boolean> expireat(K key, Date timestamp) {
		return redisCommands.expireat(key, timestamp);
	}

	public RedisFuture<Boolean> expireat(K key, long timestamp) {
		return redisCommands.expireat(key, timestamp);
	}

	public RedisFuture<String> psetex(K key, long milliseconds, V value) {
		return redisCommands.psetex(key, milliseconds, value);
	}

	/**
	 * Timeout is in seconds, and 0 waits without limit. While this is blocked, the server answers
	 * nothing else sent on this connection, so other commands queued behind it wait too. The
	 * result is null when the timeout passes with every list still empty.
	 */
	public RedisFuture<KeyValue<K, V>> blpop(long timeout, K... keys) {
		return redisCommands.blpop(timeout, keys);
	}

	/**
	 * Same blocking rules as blpop, but this pops from the tail of the first non-empty list.
	 */
	public RedisFuture<KeyValue<K, V>> brpop(long timeout, K... keys) {
		return redisCommands.brpop(timeout, keys);
	}

	public RedisFuture<Boolean> pexpire(K key, long milliseconds) {
		return redisCommands.pexpire(key, milliseconds);
	}

	public RedisFuture<List<Long>> bitfield(K key, BitFieldArgs bitFieldArgs) {
		return redisCommands.bitfield(key, bitFieldArgs);
	}

	public RedisFuture<Long> incr(K key) {
		return redisCommands.incr(key);
	}

	public RedisFuture<Long> incrby(K key, long amount) {
		return redisCommands.incrby(key, amount);
	}

	public RedisFuture<Long> zrevrangeWithScores(ScoredValueStreamingChannel<V> channel, K key, long start, long stop) {
		return redisCommands.zrevrangeWithScores(channel, key, start, stop);
	}

	public RedisFuture<List<ScoredValue<V>>> zrevrangeWithScores(K key, long start, long stop) {
		return redisCommands.zrevrangeWithScores(key, start, stop);
	}

	/**
	 * In every zrevrange score overload, max comes before min. zrevrangebyscore(key, 10, 1) yields
	 * scores 10 down to 1, while (key, 1, 10) yields nothing.
	 */
	@Deprecated
	public RedisFuture<List<ScoredValue<V>>> zrevrangebyscoreWithScores(K key, double max, double min, long offset,
			long count) {
		return redisCommands.zrevrangebyscoreWithScores(key, max, min, offset, count);
	}

	public RedisFuture<List<ScoredValue<V>>> zrevrangebyscoreWithScores(K key, Range<? extends Number> range) {
		return redisCommands.zrevrangebyscoreWithScores(key, range);
	}

	@Deprecated
	public RedisFuture<List<ScoredValue<V>>> zrevrangebyscoreWithScores(K key, String max, String min) {
		return redisCommands.zrevrangebyscoreWithScores(key, max, min);
	}

	@Deprecated
	public RedisFuture<List<ScoredValue<V>>> zrevrangebyscoreWithScores(K key, double max, double min) {
		return redisCommands.zrevrangebyscoreWithScores(key, max, min);
	}

	@Deprecated
	public RedisFuture<Long> zrevrangebyscoreWithScores(ScoredValueStreamingChannel<V> channel, K key, double max,
			double min) {
		return redisCommands.zrevrangebyscoreWithScores(channel, key, max, min);
	}

	public RedisFuture<List<ScoredValue<V>>> zrevrangebyscoreWithScores(K key, Range<? extends Number> range,
			Limit limit) {
		return redisCommands.zrevrangebyscoreWithScores(key, range, limit);
	}

	@Deprecated
	public RedisFuture<Long> zrevrangebyscoreWithScores(ScoredValueStreamingChannel<V> channel, K key, String max,
			String min, long offset, long count) {
		return redisCommands.zrevrangebyscoreWithScores(channel, key, max, min, offset, count);
	}

	@Deprecated
	public RedisFuture<Long> zrevrangebyscoreWithScores(ScoredValueStreamingChannel<V> channel, K key, double max,
			double min, long offset, long count) {
		return redisCommands.zrevrangebyscoreWithScores(channel, key, max, min, offset, count);
	}

	public RedisFuture<Long> zrevrangebyscoreWithScores(ScoredValueStreamingChannel<V> channel, K key,
			Range<? extends Number> range) {
		return redisCommands.zrevrangebyscoreWithScores(channel, key, range);
	}

	@Deprecated
	public RedisFuture<Long> zrevrangebyscoreWithScores(ScoredValueStreamingChannel<V> channel, K key, String max,
			String min) {
		return redisCommands.zrevrangebyscoreWithScores(channel, key, max, min);
	}

	public RedisFuture<Long> zrevrangebyscoreWithScores(ScoredValueStreamingChannel<V> channel, K key,
			Range<? extends Number> range, Limit limit) {
		return redisCommands.zrevrangebyscoreWithScores(channel, key, range, limit);
	}

	@Deprecated
	public RedisFuture<List<ScoredValue<V>>> zrevrangebyscoreWithScores(K key, String max, String min, long offset,
			long count) {
		return redisCommands.zrevrangebyscoreWithScores(key, max, min, offset, count);
	}

	/**
	 * The timeout is in milliseconds, and 0 waits without limit. The result can be fewer replicas
	 * than requested once the timeout passes.
	 */
	public RedisFuture<Long> waitForReplication(int replicas, long timeout) {
		return redisCommands.waitForReplication(replicas, timeout);
	}

	public RedisFuture<String> debugCrashAndRecover(Long delay) {
		return redisCommands.debugCrashAndRecover(delay);
	}

	/**
	 * In the zrange score overloads, min comes before max. String bounds accept "(" for an
	 * exclusive bound and "-inf"/"+inf": ("(1", "+inf") means above 1. Prefer the Range/Limit
	 * overloads.
	 */
	@Deprecated
	public RedisFuture<Long> zrangebyscoreWithScores(ScoredValueStreamingChannel<V> channel, K key, double min,
			double max, long offset, long count) {
		return redisCommands.zrangebyscoreWithScores(channel, key, min, max, offset, count);
	}

	@Deprecated
	public RedisFuture<List<ScoredValue<V>>> zrangebyscoreWithScores(K key, String min, String max, long offset,
			long count) {
		return redisCommands.zrangebyscoreWithScores(key, min, max, offset, count);
	}

	@Deprecated
	public RedisFuture<List<ScoredValue<V>>> zrangebyscoreWithScores(K key, double min, double max, long offset,
			long count) {
		return redisCommands.zrangebyscoreWithScores(key, min, max, offset, count);
	}

	@Deprecated
	public RedisFuture<Long> zrangebyscoreWithScores(ScoredValueStreamingChannel<V> channel, K key, String min,
			String max, long offset, long count) {
		return redisCommands.zrangebyscoreWithScores(channel, key, min, max, offset, count);
	}

	public RedisFuture<Long> zrangebyscoreWithScores(ScoredValueStreamingChannel<V> channel, K key,
			Range<? extends Number> range) {
		return redisCommands.zrangebyscoreWithScores(channel, key, range);
	}

	@Deprecated
	public RedisFuture<Long> zrangebyscoreWithScores(ScoredValueStreamingChannel<V> channel, K key, String min,
			String max) {
		return redisCommands.zrangebyscoreWithScores(channel, key, min, max);
	}

	@Deprecated
	public RedisFuture<Long> zrangebyscoreWithScores(ScoredValueStreamingChannel<V> channel, K key, double min,
			double max) {
		return redisCommands.zrangebyscoreWithScores(channel, key, min, max);
	}

	public RedisFuture<List<ScoredValue<V>>> zrangebyscoreWithScores(K key, Range<? extends Number> range, Limit limit) {
		return redisCommands.zrangebyscoreWithScores(key, range, limit);
	}

	public RedisFuture<Long> zrangebyscoreWithScores(ScoredValueStreamingChannel<V> channel, K key,
			Range<? extends Number> range, Limit limit) {
		return redisCommands.zrangebyscoreWithScores(channel, key, range, limit);
	}

	@Deprecated
	public RedisFuture<List<ScoredValue<V>>> zrangebyscoreWithScores(K key, double min, double max) {
		return redisCommands.zrangebyscoreWithScores(key, min, max);
	}

	@Deprecated
	public RedisFuture<List<ScoredValue<V>>> zrangebyscoreWithScores(K key, String min, String max) {
		return redisCommands.zrangebyscoreWithScores(key, min, max);
	}

	public RedisFuture<List<ScoredValue<V>>> zrangebyscoreWithScores(K key, Range<? extends Number> range) {
		return redisCommands.zrangebyscoreWithScores(key, range);
	}

	public RedisFuture<List<GeoWithin<V>>> georadiusbymember(K key, V member, double distance, Unit unit,
			GeoArgs geoArgs) {
		return redisCommands.georadiusbymember(key, member, distance, unit, geoArgs);
	}

	public RedisFuture<Set<V>> georadiusbymember(K key, V member, double distance, Unit unit) {
		return redisCommands.georadiusbymember(key, member, distance, unit);
	}

	/**
	 * This form writes matches to the key named in the store args and returns how many were
	 * stored.
	 */
	public RedisFuture<Long> georadiusbymember(K key, V member, double distance, Unit unit,
			GeoRadiusStoreArgs<K> geoRadiusStoreArgs) {
		return redisCommands.georadiusbymember(key, member, distance, unit, geoRadiusStoreArgs);
	}

	public RedisFuture<Date> lastsave() {
		return redisCommands.lastsave();
	}

	public RedisFuture<String> debugObject(K key) {
		return redisCommands.debugObject(key);
	}

	public RedisFuture<Map<String, String>> configGet(String parameter) {
		return redisCommands.configGet(parameter);
	}

	public RedisFuture<V> echo(V msg) {
		return redisCommands.echo(msg);
	}

	/**
	 * The result is an estimate with a small error, not an exact count.
	 */
	public RedisFuture<Long> pfcount(K... keys) {
		return redisCommands.pfcount(keys);
	}

	public RedisFuture<String> quit() {
		return redisCommands.quit();
	}

	public RedisFuture<List<Object>> commandInfo(String... commands) {
		return redisCommands.commandInfo(commands);
	}

	public RedisFuture<List<Object>> commandInfo(CommandType... commands) {
		return redisCommands.commandInfo(commands);
	}

	public RedisFuture<String> slaveof(String host, int port) {
		return redisCommands.slaveof(host, port);
	}

	/**
	 * Clears only the currently selected database; flushall clears all of them.
	 */
	public RedisFuture<String> flushdb() {
		return redisCommands.flushdb();
	}

	public RedisFuture<Long> pfadd(K key, V... values) {
		return redisCommands.pfadd(key, values);
	}

	public RedisFuture<Long> clientKill(KillArgs killArgs) {
		return redisCommands.clientKill(killArgs);
	}

	/**
	 * addr has the form ip:port.
	 */
	public RedisFuture<String> clientKill(String addr) {
		return redisCommands.clientKill(addr);
	}

	public RedisFuture<String> configRewrite() {
		return redisCommands.configRewrite();
	}

	public RedisFuture<String> slowlogReset() {
		return redisCommands.slowlogReset();
	}

	/**
	 * Keys are gone at once; the memory is freed in the background.
	 */
	public RedisFuture<String> flushdbAsync() {
		return redisCommands.flushdbAsync();
	}

	public RedisFuture<String> info(String section) {
		return redisCommands.info(section);
	}

	public RedisFuture<String> info() {
		return redisCommands.info();
	}

	public RedisFuture<String> clientSetname(K name) {
		return redisCommands.clientSetname(name);
	}

	public RedisFuture<List<Object>> role() {
		return redisCommands.role();
	}

	public RedisFuture<Long> publish(K channel, V message) {
		return redisCommands.publish(channel, message);
	}

	/**
	 * This crashes the server on purpose, so no reply comes and nothing is returned.
	 */
	public void debugSegfault() {
		redisCommands.debugSegfault();
	}

	public RedisFuture<String> configResetstat() {
		return redisCommands.configResetstat();
	}

	public RedisFuture<String> debugSdslen(K key) {
		return redisCommands.debugSdslen(key);
	}

	public RedisFuture<List<Object>> slowlogGet() {
		return redisCommands.slowlogGet();
	}

	public RedisFuture<List<Object>> slowlogGet(int count) {
		return redisCommands.slowlogGet(count);
	}

	public RedisFuture<String> bgsave() {
		return redisCommands.bgsave();
	}

	public RedisFuture<Long> commandCount() {
		return redisCommands.commandCount();
	}

	public RedisFuture<K> clientGetname() {
		return redisCommands.clientGetname();
	}

	/**
	 * The pause length is in milliseconds.
	 */
	public RedisFuture<String> clientPause(long timeout) {
		return redisCommands.clientPause(timeout);
	}

	public RedisFuture<Long> dbsize() {
		return redisCommands.dbsize();
	}

	public RedisFuture<String> debugHtstats(int db) {
		return redisCommands.debugHtstats(db);
	}

	public RedisFuture<String> flushall() {
		return redisCommands.flushall();
	}

	public RedisFuture<String> flushallAsync() {
		return redisCommands.flushallAsync();
	}

	public RedisFuture<Long> slowlogLen() {
		return redisCommands.slowlogLen();
	}

	public RedisFuture<String> clientList() {
		return redisCommands.clientList();
	}

	public RedisFuture<String> debugReload() {
		return redisCommands.debugReload();
	}

	public RedisFuture<String> pfmerge(K destkey, K... sourcekeys) {
		return redisCommands.pfmerge(destkey, sourcekeys);
	}

	public RedisFuture<String> bgrewriteaof() {
		return redisCommands.bgrewriteaof();
	}

	public RedisFuture<String> debugRestart(Long delay) {
		return redisCommands.debugRestart(delay);
	}

	public RedisFuture<List<K>> pubsubChannels() {
		return redisCommands.pubsubChannels();
	}

	public RedisFuture<List<K>> pubsubChannels(K channel) {
		return redisCommands.pubsubChannels(channel);
	}

	public RedisFuture<String> ping() {
		return redisCommands.ping();
	}

	public RedisFuture<String> readWrite() {
		return redisCommands.readWrite();
	}

	public RedisFuture<Map<K, Long>> pubsubNumsub(K... channels) {
		return redisCommands.pubsubNumsub(channels);
	}

	/**
	 * Two values: Unix seconds and the microseconds within that second.
	 */
	public RedisFuture<List<V>> time() {
		return redisCommands.time();
	}

	/**
	 * This makes the server fail on memory allocation, so no reply comes and nothing is returned.
	 */
	public void debugOom() {
		redisCommands.debugOom();
	}

	public RedisFuture<Long> pubsubNumpat() {
		return redisCommands.pubsubNumpat();
	}

	public RedisFuture<String> configSet(String parameter, String value) {
		return redisCommands.configSet(parameter, value);
	}

	/**
	 * Promotes the server to a master that keeps its current data.
	 */
	public RedisFuture<String> slaveofNoOne() {
		return redisCommands.slaveofNoOne();
	}

	public RedisFuture<Long> sadd(K key, V... members) {
		return redisCommands.sadd(key, members);
	}

	public RedisFuture<Long> srem(K key, V... members) {
		return redisCommands.srem(key, members);
	}

	/**
	 * Lex bounds need a "[" (inclusive) or "(" (exclusive) prefix, or "-"/"+" for open ends. The
	 * ordering only holds when every member shares the same score.
	 */
	@Deprecated
	public RedisFuture<List<V>> zrangebylex(K key, String min, String max, long offset, long count) {
		return redisCommands.zrangebylex(key, min, max, offset, count);
	}

	public RedisFuture<List<V>> zrangebylex(K key, Range<? extends V> range) {
		return redisCommands.zrangebylex(key, range);
	}

	public RedisFuture<List<V>> zrangebylex(K key, Range<? extends V> range, Limit limit) {
		return redisCommands.zrangebylex(key, range, limit);
	}

	@Deprecated
	public RedisFuture<List<V>> zrangebylex(K key, String min, String max) {
		return redisCommands.zrangebylex(key, min, max);
	}

	public RedisFuture<Long> zrangebyscore(ValueStreamingChannel<V> channel, K key, Range<? extends Number> range,
			Limit limit) {
		return redisCommands.zrangebyscore(channel, key, range, limit);
	}

	public RedisFuture<List<V>> zrangebyscore(K key, Range<? extends Number> range, Limit limit) {
		return redisCommands.zrangebyscore(key, range, limit);
	}

	@Deprecated
	public RedisFuture<Long> zrangebyscore(ValueStreamingChannel<V> channel, K key, String min, String max, long offset,
			long count) {
		return redisCommands.zrangebyscore(channel, key, min, max, offset, count);
	}

	public RedisFuture<List<V>> zrangebyscore(K key, Range<? extends Number> range) {
		return redisCommands.zrangebyscore(key, range);
	}

	@Deprecated
	public RedisFuture<List<V>> zrangebyscore(K key, double min, double max, long offset, long count) {
		return redisCommands.zrangebyscore(key, min, max, offset, count);
	}

	@Deprecated
	public RedisFuture<List<V>> zrangebyscore(K key, String min, String max) {
		return redisCommands.zrangebyscore(key, min, max);
	}

	@Deprecated
	public RedisFuture<List<V>> zrangebyscore(K key, String min, String max, long offset, long count) {
		return redisCommands.zrangebyscore(key, min, max, offset, count);
	}

	public RedisFuture<Long> zrangebyscore(ValueStreamingChannel<V> channel, K key, Range<? extends Number> range) {
		return redisCommands.zrangebyscore(channel, key, range);
	}

	@Deprecated
	public RedisFuture<Long> zrangebyscore(ValueStreamingChannel<V> channel, K key, String min, String max) {
		return redisCommands.zrangebyscore(channel, key, min, max);
	}

	@Deprecated
	public RedisFuture<Long> zrangebyscore(ValueStreamingChannel<V> channel, K key, double min, double max, long offset,
			long count) {
		return redisCommands.zrangebyscore(channel, key, min, max, offset, count);
	}

	@Deprecated
	public RedisFuture<List<V>> zrangebyscore(K key, double min, double max) {
		return redisCommands.zrangebyscore(key, min, max);
	}

	@Deprecated
	public RedisFuture<Long> zrangebyscore(ValueStreamingChannel<V> channel, K key, double min, double max) {
		return redisCommands.zrangebyscore(channel, key, min, max);
	}

	public RedisFuture<Long> rpushx(K key, V... values) {
		return redisCommands.rpushx(key, values);
	}

	@Deprecated
	public RedisFuture<Long> zcount(K key, double min, double max) {
		return redisCommands.zcount(key, min, max);
	}

	@Deprecated
	public RedisFuture<Long> zcount(K key, String min, String max) {
		return redisCommands.zcount(key, min, max);
	}

	public RedisFuture<Long> zcount(K key, Range<? extends Number> range) {
		return redisCommands.zcount(key, range);
	}

	/**
	 * Inclusive ranks, with negatives counted from the end: (0, 1) removes the two lowest-scored
	 * members.
	 */
	public RedisFuture<Long> zremrangebyrank(K key, long start, long stop) {
		return redisCommands.zremrangebyrank(key, start, stop);
	}

	public RedisFuture<Long> zremrangebyscore(K key, Range<? extends Number> range) {
		return redisCommands.zremrangebyscore(key, range);
	}

	@Deprecated
	public RedisFuture<Long> zremrangebyscore(K key, double min, double max) {
		return redisCommands.zremrangebyscore(key, min, max);
	}

	@Deprecated
	public RedisFuture<Long> zremrangebyscore(K key, String min, String max) {
		return redisCommands.zremrangebyscore(key, min, max);
	}

	public RedisFuture<Long> zrevrange(ValueStreamingChannel<V> channel, K key, long start, long stop) {
		return redisCommands.zrevrange(channel, key, start, stop);
	}

	public RedisFuture<List<V>> zrevrange(K key, long start, long stop) {
		return redisCommands.zrevrange(key, start, stop);
	}

	public RedisFuture<Long> zrevrank(K key, V member) {
		return redisCommands.zrevrank(key, member);
	}

	public RedisFuture<Long> zrem(K key, V... members) {
		return redisCommands.zrem(key, members);
	}

	public RedisFuture<ScoredValueScanCursor<V>> zscan(K key, ScanCursor scanCursor, ScanArgs scanArgs) {
		return redisCommands.zscan(key, scanCursor, scanArgs);
	}

	public RedisFuture<StreamScanCursor> zscan(ScoredValueStreamingChannel<V> channel, K key) {
		return redisCommands.zscan(channel, key);
	}

	public RedisFuture<StreamScanCursor> zscan(ScoredValueStreamingChannel<V> channel, K key, ScanArgs scanArgs) {
		return redisCommands.zscan(channel, key, scanArgs);
	}

	public RedisFuture<ScoredValueScanCursor<V>> zscan(K key, ScanArgs scanArgs) {
		return redisCommands.zscan(key, scanArgs);
	}

	public RedisFuture<ScoredValueScanCursor<V>> zscan(K key) {
		return redisCommands.zscan(key);
	}

	public RedisFuture<ScoredValueScanCursor<V>> zscan(K key, ScanCursor scanCursor) {
		return redisCommands.zscan(key, scanCursor);
	}

	public RedisFuture<StreamScanCursor> zscan(ScoredValueStreamingChannel<V> channel, K key, ScanCursor scanCursor,
			ScanArgs scanArgs) {
		return redisCommands.zscan(channel, key, scanCursor, scanArgs);
	}

	public RedisFuture<StreamScanCursor> zscan(ScoredValueStreamingChannel<V> channel, K key, ScanCursor scanCursor) {
		return redisCommands.zscan(channel, key, scanCursor);
	}

	/**
	 * Weights in storeArgs multiply each source's scores before they are combined. The result is
	 * the size of destination.
	 */
	public RedisFuture<Long> zunionstore(K destination, ZStoreArgs storeArgs, K... keys) {
		return redisCommands.zunionstore(destination, storeArgs, keys);
	}

	public RedisFuture<Long> zunionstore(K destination, K... keys) {
		return redisCommands.zunionstore(destination, keys);
	}

	/**
	 * Arguments alternate score, then member, and must come in complete pairs: zadd(key, 1.0, "a",
	 * 2.5, "b") adds two members.
	 */
	public RedisFuture<Long> zadd(K key, Object... scoresAndValues) {
		return redisCommands.zadd(key, scoresAndValues);
	}

	public RedisFuture<Long> zadd(K key, ScoredValue<V>... scoredValues) {
		return redisCommands.zadd(key, scoredValues);
	}

	public RedisFuture<Long> zadd(K key, double score, V member) {
		return redisCommands.zadd(key, score, member);
	}

	public RedisFuture<Long> zadd(K key, ZAddArgs zAddArgs, ScoredValue<V>... scoredValues) {
		return redisCommands.zadd(key, zAddArgs, scoredValues);
	}

	public RedisFuture<Long> zadd(K key, ZAddArgs zAddArgs, Object... scoresAndValues) {
		return redisCommands.zadd(key, zAddArgs, scoresAndValues);
	}

	public RedisFuture<Long> zadd(K key, ZAddArgs zAddArgs, double score, V member) {
		return redisCommands.zadd(key, zAddArgs, score, member);
	}

	public RedisFuture<Long> scard(K key) {
		return redisCommands.scard(key);
	}

	public RedisFuture<Long> zrange(ValueStreamingChannel<V> channel, K key, long start, long stop) {
		return redisCommands.zrange(channel, key, start, stop);
	}

	/**
	 * start and stop are inclusive ranks: (0, -1) returns every member, from lowest score to
	 * highest.
	 */
	public RedisFuture<List<V>> zrange(K key, long start, long stop) {
		return redisCommands.zrange(key, start, stop);
	}

	@Deprecated
	public RedisFuture<Long> zrevrangebyscore(ValueStreamingChannel<V> channel, K key, double max, double min) {
		return redisCommands.zrevrangebyscore(channel, key, max, min);
	}

	@Deprecated
	public RedisFuture<List<V>> zrevrangebyscore(K key, String max, String min) {
		return redisCommands.zrevrangebyscore(key, max, min);
	}

	public RedisFuture<Long> zrevrangebyscore(ValueStreamingChannel<V> channel, K key, Range<? extends Number> range) {
		return redisCommands.zrevrangebyscore(channel, key, range);
	}

	@Deprecated
	public RedisFuture<Long> zrevrangebyscore(ValueStreamingChannel<V> channel, K key, String max, String min) {
		return redisCommands.zrevrangebyscore(channel, key, max, min);
	}

	public RedisFuture<List<V>> zrevrangebyscore(K key, Range<? extends Number> range) {
		return redisCommands.zrevrangebyscore(key, range);
	}

	@Deprecated
	public RedisFuture<List<V>> zrevrangebyscore(K key, double max, double min, long offset, long count) {
		return redisCommands.zrevrangebyscore(key, max, min, offset, count);
	}

	@Deprecated
	public RedisFuture<List<V>> zrevrangebyscore(K key, String max, String min, long offset, long count) {
		return redisCommands.zrevrangebyscore(key, max, min, offset, count);
	}

	public RedisFuture<List<V>> zrevrangebyscore(K key, Range<? extends Number> range, Limit limit) {
		return redisCommands.zrevrangebyscore(key, range, limit);
	}

	public RedisFuture<Long> zrevrangebyscore(ValueStreamingChannel<V> channel, K key, Range<? extends Number> range,
			Limit limit) {
		return redisCommands.zrevrangebyscore(channel, key, range, limit);
	}

	@Deprecated
	public RedisFuture<Long> zrevrangebyscore(ValueStreamingChannel<V> channel, K key, String max, String min,
			long offset, long count) {
		return redisCommands.zrevrangebyscore(channel, key, max, min, offset, count);
	}

	@Deprecated
	public RedisFuture<List<V>> zrevrangebyscore(K key, double max, double min) {
		return redisCommands.zrevrangebyscore(key, max, min);
	}

	@Deprecated
	public RedisFuture<Long> zrevrangebyscore(ValueStreamingChannel<V> channel, K key, double max, double min,
			long offset, long count) {
		return redisCommands.zrevrangebyscore(channel, key, max, min, offset, count);
	}

	public RedisFuture<Set<V>> sdiff(K... keys) {
		return redisCommands.sdiff(keys);
	}

	public RedisFuture<Long> sdiff(ValueStreamingChannel<V> channel, K... keys) {
		return redisCommands.sdiff(channel, keys);
	}

	/**
	 * start and stop are inclusive and may be negative, counting from the end: (0, -1) is the
	 * whole list and (-3, -1) is the last three.
	 */
	public RedisFuture<List<V>> lrange(K key, long start, long stop) {
		return redisCommands.lrange(key, start, stop);
	}

	public RedisFuture<Long> lrange(ValueStreamingChannel<V> channel, K key, long start, long stop) {
		return redisCommands.lrange(channel, key, start, stop);
	}

	public RedisFuture<String> lset(K key, long index, V value) {
		return redisCommands.lset(key, index, value);
	}

	public RedisFuture<Long> rpush(K key, V... values) {
		return redisCommands.rpush(key, values);
	}

	public RedisFuture<Boolean> smove(K source, K destination, V member) {
		return redisCommands.smove(source, destination, member);
	}

	public RedisFuture<Long> sunion(ValueStreamingChannel<V> channel, K... keys) {
		return redisCommands.sunion(channel, keys);
	}

	public RedisFuture<Set<V>> sunion(K... keys) {
		return redisCommands.sunion(keys);
	}

	public RedisFuture<V> rpoplpush(K source, K destination) {
		return redisCommands.rpoplpush(source, destination);
	}

	@Deprecated
	public RedisFuture<Long> zremrangebylex(K key, String min, String max) {
		return redisCommands.zremrangebylex(key, min, max);
	}

	public RedisFuture<Long> zremrangebylex(K key, Range<? extends V> range) {
		return redisCommands.zremrangebylex(key, range);
	}

	public RedisFuture<List<V>> zrevrangebylex(K key, Range<? extends V> range, Limit limit) {
		return redisCommands.zrevrangebylex(key, range, limit);
	}

	public RedisFuture<List<V>> zrevrangebylex(K key, Range<? extends V> range) {
		return redisCommands.zrevrangebylex(key, range);
	}

	@Deprecated
	public RedisFuture<Long> zlexcount(K key, String min, String max) {
		return redisCommands.zlexcount(key, min, max);
	}

	public RedisFuture<Long> zlexcount(K key, Range<? extends V> range) {
		return redisCommands.zlexcount(key, range);
	}

	public RedisFuture<Long> zinterstore(K destination, K... keys) {
		return redisCommands.zinterstore(destination, keys);
	}

	public RedisFuture<Long> zinterstore(K destination, ZStoreArgs storeArgs, K... keys) {
		return redisCommands.zinterstore(destination, storeArgs, keys);
	}

	/**
	 * null when the member or the key is missing.
	 */
	public RedisFuture<Double> zscore(K key, V member) {
		return redisCommands.zscore(key, member);
	}

	public RedisFuture<Long> sdiffstore(K destination, K... keys) {
		return redisCommands.sdiffstore(destination, keys);
	}

	/**
	 * The result is the member's new score. It is null when NX/XX in the args stop the update.
	 */
	public RedisFuture<Double> zaddincr(K key, ZAddArgs zAddArgs, double score, V member) {
		return redisCommands.zaddincr(key, zAddArgs, score, member);
	}

	public RedisFuture<Double> zaddincr(K key, double score, V member) {
		return redisCommands.zaddincr(key, score, member);
	}

	public RedisFuture<Long> sinterstore(K destination, K... keys) {
		return redisCommands.sinterstore(destination, keys);
	}

	public RedisFuture<V> rpop(K key) {
		return redisCommands.rpop(key);
	}

	/**
	 * null when the member is not in the set. Ranks start at 0 with the lowest score.
	 */
	public RedisFuture<Long> zrank(K key, V member) {
		return redisCommands.zrank(key, member);
	}

	/**
	 * A positive count removes matches from the head, a negative one from the tail, and 0 removes
	 * all. count 2 drops at most the first two matches.
	 */
	public RedisFuture<Long> lrem(K key, long count, V value) {
		return redisCommands.lrem(key, count, value);
	}

	/**
	 * keys become KEYS[1..n] and values become ARGV in the script. T is not checked; it must match
	 * the ScriptOutputType, or the caller gets a ClassCastException when it uses the result.
	 */
	public <T> RedisFuture<T> eval(String script, ScriptOutputType type, K[] keys, V... values) {
		return redisCommands.eval(script, type, keys, values);
	}

	/**
	 * This overload sends the keys with an empty ARGV.
	 */
	public <T> RedisFuture<T> eval(String script, ScriptOutputType type, K... keys) {
		return redisCommands.eval(script, type, keys);
	}

	public RedisFuture<Boolean> sismember(K key, V member) {
		return redisCommands.sismember(key, member);
	}

	public RedisFuture<Long> srandmember(ValueStreamingChannel<V> channel, K key, long count) {
		return redisCommands.srandmember(channel, key, count);
	}

	public RedisFuture<V> srandmember(K key) {
		return redisCommands.srandmember(key);
	}

	/**
	 * A positive count returns distinct members, at most the set size. A negative count returns
	 * exactly |count| members and may repeat them.
	 */
	public RedisFuture<List<V>> srandmember(K key, long count) {
		return redisCommands.srandmember(key, count);
	}

	public RedisFuture<List<Boolean>> scriptExists(String... digests) {
		return redisCommands.scriptExists(digests);
	}

	public RedisFuture<Long> sunionstore(K destination, K... keys) {
		return redisCommands.sunionstore(destination, keys);
	}

	public RedisFuture<Long> zcard(K key) {
		return redisCommands.zcard(key);
	}

	public RedisFuture<String> scriptFlush() {
		return redisCommands.scriptFlush();
	}

	public RedisFuture<Long> lpushx(K key, V... values) {
		return redisCommands.lpushx(key, values);
	}

	public RedisFuture<V> spop(K key) {
		return redisCommands.spop(key);
	}

	/**
	 * Returns fewer than count members when the set is smaller.
	 */
	public RedisFuture<Set<V>> spop(K key, long count) {
		return redisCommands.spop(key, count);
	}

	/**
	 * The digest must name a script the server already holds, from scriptLoad or an earlier eval.
	 * After scriptFlush or a restart, the server answers with a NOSCRIPT error.
	 */
	public <T> RedisFuture<T> evalsha(String digest, ScriptOutputType type, K[] keys, V... values) {
		return redisCommands.evalsha(digest, type, keys, values);
	}

	public <T> RedisFuture<T> evalsha(String digest, ScriptOutputType type, K... keys) {
		return redisCommands.evalsha(digest, type, keys);
	}

	public RedisFuture<StreamScanCursor> sscan(ValueStreamingChannel<V> channel, K key, ScanCursor scanCursor) {
		return redisCommands.sscan(channel, key, scanCursor);
	}

	public RedisFuture<ValueScanCursor<V>> sscan(K key, ScanArgs scanArgs) {
		return redisCommands.sscan(key, scanArgs);
	}

	public RedisFuture<ValueScanCursor<V>> sscan(K key, ScanCursor scanCursor) {
		return redisCommands.sscan(key, scanCursor);
	}

	public RedisFuture<StreamScanCursor> sscan(ValueStreamingChannel<V> channel, K key) {
		return redisCommands.sscan(channel, key);
	}

	public RedisFuture<StreamScanCursor> sscan(ValueStreamingChannel<V> channel, K key, ScanArgs scanArgs) {
		return redisCommands.sscan(channel, key, scanArgs);
	}

	public RedisFuture<StreamScanCursor> sscan(ValueStreamingChannel<V> channel, K key, ScanCursor scanCursor,
			ScanArgs scanArgs) {
		return redisCommands.sscan(channel, key, scanCursor, scanArgs);
	}

	public RedisFuture<ValueScanCursor<V>> sscan(K key, ScanCursor scanCursor, ScanArgs scanArgs) {
		return redisCommands.sscan(key, scanCursor, scanArgs);
	}

	public RedisFuture<ValueScanCursor<V>> sscan(K key) {
		return redisCommands.sscan(key);
	}

	public RedisFuture<Set<V>> smembers(K key) {
		return redisCommands.smembers(key);
	}

	public RedisFuture<Long> smembers(ValueStreamingChannel<V> channel, K key) {
		return redisCommands.smembers(channel, key);
	}

	public RedisFuture<Set<V>> sinter(K... keys) {
		return redisCommands.sinter(keys);
	}

	public RedisFuture<Long> sinter(ValueStreamingChannel<V> channel, K... keys) {
		return redisCommands.sinter(channel, keys);
	}

	public RedisFuture<String> scriptKill() {
		return redisCommands.scriptKill();
	}

	/**
	 * The future yields the digest to pass to evalsha.
	 */
	public RedisFuture<String> scriptLoad(V script) {
		return redisCommands.scriptLoad(script);
	}

	public RedisFuture<List<ScoredValue<V>>> zrangeWithScores(K key, long start, long stop) {
		return redisCommands.zrangeWithScores(key, start, stop);
	}

	public RedisFuture<Long> zrangeWithScores(ScoredValueStreamingChannel<V> channel, K key, long start, long stop) {
		return redisCommands.zrangeWithScores(channel, key, start, stop);
	}

	/**
	 * Inclusive bounds, with negatives counted from the end: (0, 99) keeps the first 100 elements.
	 */
	public RedisFuture<String> ltrim(K key, long start, long stop) {
		return redisCommands.ltrim(key, start, stop);
	}

	public RedisFuture<Double> geodist(K key, V from, V to, Unit unit) {
		return redisCommands.geodist(key, from, to, unit);
	}

	public RedisFuture<List<GeoCoordinates>> geopos(K key, V... members) {
		return redisCommands.geopos(key, members);
	}

	/**
	 * This form writes matches to the key named in the store args and returns how many were
	 * stored.
	 */
	public RedisFuture<Long> georadius(K key, double longitude, double latitude, double distance, Unit unit,
			GeoRadiusStoreArgs<K> geoRadiusStoreArgs) {
		return redisCommands.georadius(key, longitude, latitude, distance, unit, geoRadiusStoreArgs);
	}

	public RedisFuture<List<GeoWithin<V>>> georadius(K key, double longitude, double latitude, double distance, Unit unit,
			GeoArgs geoArgs) {
		return redisCommands.georadius(key, longitude, latitude, distance, unit, geoArgs);
	}

	/**
	 * Longitude is first here too. This form returns only member names; the GeoArgs overload can
	 * add distances and coordinates.
	 */
	public RedisFuture<Set<V>> georadius(K key, double longitude, double latitude, double distance, Unit unit) {
		return redisCommands.georadius(key, longitude, latitude, distance, unit);
	}

	/**
	 * Arguments come in triples of longitude, latitude, member, in that order: geoadd(key, 13.4,
	 * 52.5, "x").
	 */
	public RedisFuture<Long> geoadd(K key, Object... lngLatMember) {
		return redisCommands.geoadd(key, lngLatMember);
	}

	/**
	 * Longitude comes before latitude, as in the Redis command. Swapping them stores a different
	 * point, or is rejected once the value leaves the allowed latitude range.
	 */
	public RedisFuture<Long> geoadd(K key, double longitude, double latitude, V member) {
		return redisCommands.geoadd(key, longitude, latitude, member);
	}

	public RedisFuture<List<Value<String>>> geohash(K key, V... members) {
		return redisCommands.geohash(key, members);
	}

	/**
	 * With auto-flush off, every later command on this connection is buffered, whoever sends it,
	 * until flushCommands runs. Their futures do not complete before then. Turn it back on after
	 * the batch, or other users of the connection stall.
	 */
	public void setAutoFlushCommands(boolean autoFlush) {
		redisCommands.setAutoFlushCommands(autoFlush);
	}

	/**
	 * This sends everything buffered while auto-flush was off. With auto-flush on, nothing is
	 * waiting to be sent.
	 */
	public void flushCommands() {
		redisCommands.flushCommands();
	}

	public RedisFuture<Long> bitpos(K key, boolean state, long start) {
		return redisCommands.bitpos(key, state, start);
	}

	public RedisFuture<Long> clientUnblock(long id, UnblockType type) {
		return redisCommands.clientUnblock(id, type);
	}

	@SafeVarargs
	public final RedisFuture<KeyValue<K, ScoredValue<V>>> bzpopmin(long timeout, K... keys) {
		return redisCommands.bzpopmin(timeout, keys);
	}

	@SafeVarargs
	public final RedisFuture<KeyValue<K, ScoredValue<V>>> bzpopmax(long timeout, K... keys) {
		return redisCommands.bzpopmax(timeout, keys);
	}

	public RedisFuture<Double> zincrby(K key, double amount, V member) {
		return redisCommands.zincrby(key, amount, member);
	}

	public RedisFuture<ScoredValue<V>> zpopmin(K key) {
		return redisCommands.zpopmin(key);
	}

	public RedisFuture<List<ScoredValue<V>>> zpopmin(K key, long count) {
		return redisCommands.zpopmin(key, count);
	}

	public RedisFuture<ScoredValue<V>> zpopmax(K key) {
		return redisCommands.zpopmax(key);
	}

	public RedisFuture<List<ScoredValue<V>>> zpopmax(K key, long count) {
		return redisCommands.zpopmax(key, count);
	}

	/**
	 * RestoreArgs carries the ttl and the replace flag that the three-argument form lacks.
	 */
	public RedisFuture<String> restore(K key, byte[] value, RestoreArgs args) {
		return redisCommands.restore(key, value, args);
	}

	public RedisFuture<Long> memoryUsage(K key) {
		return redisCommands.memoryUsage(key);
	}
}
