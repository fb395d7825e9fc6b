/*
 * Stand-in for the native library JniSissOrder that common/JniSocketClient loads; the original
 * cannot be had. It connects to the order server (or its stand-in in stubs/server) over TCP and
 * uses this framing of its own:
 *   request: int32 cmdCode, int32 n, n bytes cmdText, int32 m, m bytes arg (big-endian counts)
 *   reply:   int32 n, n bytes
 * Built by the Maven build with gcc for the machine it runs on.
 */
#include <jni.h>
#include <arpa/inet.h>
#include <netdb.h>
#include <poll.h>
#include <stdint.h>
#include <stdio.h>
#include <stdlib.h>
#include <string.h>
#include <sys/socket.h>
#include <sys/time.h>
#include <unistd.h>

#define CLIENT(name) Java_com_taltetro_orderforandroidphone_common_JniSocketClient_##name

JNIEXPORT jstring JNICALL CLIENT(doAndroidInit)(JNIEnv *env, jobject self) {
	return (*env)->NewStringUTF(env, "");
}

JNIEXPORT jstring JNICALL CLIENT(helloString)(JNIEnv *env, jobject self) {
	return (*env)->NewStringUTF(env, "JniSissOrder stand-in");
}

JNIEXPORT jint JNICALL CLIENT(SocketConnect)(JNIEnv *env, jobject self, jstring host, jint port) {
	const char *name = (*env)->GetStringUTFChars(env, host, NULL);
	char service[16];
	struct addrinfo hints, *found, *ai;
	int fd = -1;
	snprintf(service, sizeof service, "%d", (int) port);
	memset(&hints, 0, sizeof hints);
	hints.ai_family = AF_UNSPEC;
	hints.ai_socktype = SOCK_STREAM;
	if (getaddrinfo(name, service, &hints, &found) == 0) {
		for (ai = found; ai != NULL && fd < 0; ai = ai->ai_next) {
			fd = socket(ai->ai_family, ai->ai_socktype, ai->ai_protocol);
			if (fd >= 0 && connect(fd, ai->ai_addr, ai->ai_addrlen) != 0) {
				close(fd);
				fd = -1;
			}
		}
		freeaddrinfo(found);
	}
	(*env)->ReleaseStringUTFChars(env, host, name);
	return fd;
}

JNIEXPORT jint JNICALL CLIENT(SocketClose)(JNIEnv *env, jobject self, jint fd) {
	return close(fd);
}

static int sendAll(int fd, const void *data, size_t len) {
	const char *p = data;
	while (len > 0) {
		ssize_t n = send(fd, p, len, MSG_NOSIGNAL);
		if (n <= 0) return -1;
		p += n;
		len -= (size_t) n;
	}
	return 0;
}

static int sendBlock(int fd, const void *data, uint32_t len) {
	uint32_t be = htonl(len);
	return sendAll(fd, &be, 4) || sendAll(fd, data, len) ? -1 : 0;
}

/* Reads len bytes, waiting at most until the deadline (milliseconds of the monotonic clock). */
static int recvAll(int fd, void *data, size_t len, int timeoutMs) {
	char *p = data;
	struct pollfd pfd = { fd, POLLIN, 0 };
	while (len > 0) {
		ssize_t n;
		if (poll(&pfd, 1, timeoutMs) <= 0) return -1;
		n = recv(fd, p, len, 0);
		if (n <= 0) return -1;
		p += n;
		len -= (size_t) n;
	}
	return 0;
}

static jbyte *bytesOf(JNIEnv *env, jbyteArray array, jsize *len) {
	*len = array == NULL ? 0 : (*env)->GetArrayLength(env, array);
	return array == NULL ? NULL : (*env)->GetByteArrayElements(env, array, NULL);
}

JNIEXPORT jobject JNICALL CLIENT(SocketComm)(JNIEnv *env, jobject self, jint fd, jint cmdCode,
		jbyteArray data, jbyteArray argBytes, jint timeout) {
	jclass cls = (*env)->FindClass(env, "com/taltetro/orderforandroidphone/common/JniSocketBuffer");
	jobject result = (*env)->AllocObject(env, cls);
	jfieldID lengthField = (*env)->GetFieldID(env, cls, "dataLength", "I");
	jfieldID arrayField = (*env)->GetFieldID(env, cls, "dataArray", "[B");
	jsize cmdLen, argLen;
	jbyte *cmd = bytesOf(env, data, &cmdLen);
	jbyte *arg = bytesOf(env, argBytes, &argLen);
	uint32_t code = htonl((uint32_t) cmdCode), replyLen = 0;
	int timeoutMs = (timeout > 0 ? timeout : 1) * 1000;
	char *reply = NULL;
	int ok = sendAll(fd, &code, 4) == 0 && sendBlock(fd, cmd, (uint32_t) cmdLen) == 0
			&& sendBlock(fd, arg, (uint32_t) argLen) == 0
			&& recvAll(fd, &replyLen, 4, timeoutMs) == 0;
	if (cmd != NULL) (*env)->ReleaseByteArrayElements(env, data, cmd, JNI_ABORT);
	if (arg != NULL) (*env)->ReleaseByteArrayElements(env, argBytes, arg, JNI_ABORT);
	if (ok) {
		replyLen = ntohl(replyLen);
		reply = malloc(replyLen > 0 ? replyLen : 1);
		ok = reply != NULL && recvAll(fd, reply, replyLen, timeoutMs) == 0;
	}
	jbyteArray array = (*env)->NewByteArray(env, ok ? (jsize) replyLen : 0);
	if (ok) (*env)->SetByteArrayRegion(env, array, 0, (jsize) replyLen, (jbyte *) reply);
	free(reply);
	(*env)->SetIntField(env, result, lengthField, ok ? (jint) replyLen : -1);
	(*env)->SetObjectField(env, result, arrayField, array);
	return result;
}

/* MD5 as RFC 1321 describes it. */
static const uint32_t K[64] = {
	0xd76aa478, 0xe8c7b756, 0x242070db, 0xc1bdceee, 0xf57c0faf, 0x4787c62a, 0xa8304613, 0xfd469501,
	0x698098d8, 0x8b44f7af, 0xffff5bb1, 0x895cd7be, 0x6b901122, 0xfd987193, 0xa679438e, 0x49b40821,
	0xf61e2562, 0xc040b340, 0x265e5a51, 0xe9b6c7aa, 0xd62f105d, 0x02441453, 0xd8a1e681, 0xe7d3fbc8,
	0x21e1cde6, 0xc33707d6, 0xf4d50d87, 0x455a14ed, 0xa9e3e905, 0xfcefa3f8, 0x676f02d9, 0x8d2a4c8a,
	0xfffa3942, 0x8771f681, 0x6d9d6122, 0xfde5380c, 0xa4beea44, 0x4bdecfa9, 0xf6bb4b60, 0xbebfbc70,
	0x289b7ec6, 0xeaa127fa, 0xd4ef3085, 0x04881d05, 0xd9d4d039, 0xe6db99e5, 0x1fa27cf8, 0xc4ac5665,
	0xf4292244, 0x432aff97, 0xab9423a7, 0xfc93a039, 0x655b59c3, 0x8f0ccc92, 0xffeff47d, 0x85845dd1,
	0x6fa87e4f, 0xfe2ce6e0, 0xa3014314, 0x4e0811a1, 0xf7537e82, 0xbd3af235, 0x2ad7d2bb, 0xeb86d391 };
static const int R[16] = { 7, 12, 17, 22, 5, 9, 14, 20, 4, 11, 16, 23, 6, 10, 15, 21 };

static void md5Block(uint32_t h[4], const unsigned char *block) {
	uint32_t w[16], a = h[0], b = h[1], c = h[2], d = h[3];
	int i;
	for (i = 0; i < 16; i++)
		w[i] = block[i * 4] | block[i * 4 + 1] << 8 | block[i * 4 + 2] << 16 | (uint32_t) block[i * 4 + 3] << 24;
	for (i = 0; i < 64; i++) {
		uint32_t f, t;
		int g;
		if (i < 16) { f = (b & c) | (~b & d); g = i; }
		else if (i < 32) { f = (d & b) | (~d & c); g = (5 * i + 1) % 16; }
		else if (i < 48) { f = b ^ c ^ d; g = (3 * i + 5) % 16; }
		else { f = c ^ (b | ~d); g = (7 * i) % 16; }
		t = a + f + K[i] + w[g];
		a = d; d = c; c = b;
		b += t << R[i / 16 * 4 + i % 4] | t >> (32 - R[i / 16 * 4 + i % 4]);
	}
	h[0] += a; h[1] += b; h[2] += c; h[3] += d;
}

/* Hex MD5 of the bytes of the file at the given path; "" when it cannot be read. */
JNIEXPORT jstring JNICALL CLIENT(GetMD5String)(JNIEnv *env, jobject self, jstring input) {
	const char *path = (*env)->GetStringUTFChars(env, input, NULL);
	FILE *file = fopen(path, "rb");
	(*env)->ReleaseStringUTFChars(env, input, path);
	if (file == NULL) return (*env)->NewStringUTF(env, "");
	uint32_t h[4] = { 0x67452301, 0xefcdab89, 0x98badcfe, 0x10325476 };
	unsigned char block[128];
	uint64_t total = 0;
	size_t n;
	while ((n = fread(block, 1, 64, file)) == 64) {
		md5Block(h, block);
		total += 64;
	}
	fclose(file);
	total += n;
	memset(block + n, 0, sizeof block - n);
	block[n] = 0x80;
	size_t last = n < 56 ? 64 : 128;
	for (int i = 0; i < 8; i++) block[last - 8 + i] = (unsigned char) ((total * 8) >> (8 * i));
	md5Block(h, block);
	if (last == 128) md5Block(h, block + 64);
	char hex[33];
	for (int i = 0; i < 16; i++) sprintf(hex + i * 2, "%02x", (h[i / 4] >> (8 * (i % 4))) & 0xff);
	return (*env)->NewStringUTF(env, hex);
}
