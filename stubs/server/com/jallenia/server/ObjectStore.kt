/*
 * Part of the replacement backend (see BackendServer): stands for the OSS bucket of the feedback
 * pictures. getOSSParam hands out short-lived credentials and this server's own address as the
 * endpoint (cname); the OSS client's PUT of an object is kept when it is signed with such a
 * credential, and the picture URL (cname/object) serves it back.
 */
package com.jallenia.server

import java.security.MessageDigest
import java.security.SecureRandom

internal class ObjectStore(private val now: () -> Long, private val log: (String) -> Unit) {
    class Put(val requestId: String, val etag: String?, val error: String?)

    private class Credential(val secret: String, val token: String, val expires: Long)

    private val random = SecureRandom()
    private val credentials = HashMap<String, Credential>()
    private val objects = HashMap<String, ByteArray>()

    @Synchronized
    fun issueCredentials(endpoint: String): Map<String, String> {
        val id = "STS." + hex(12)
        val credential = Credential(hex(20), hex(32), now() + LIFETIME)
        credentials[id] = credential
        return mapOf(
            "cname" to endpoint, "accessKeyId" to id,
            "accessKeySecret" to credential.secret, "securityToken" to credential.token
        )
    }

    /** Keeps the object of a path-style (/bucket/key) or endpoint-style (/key) PUT. */
    @Synchronized
    fun put(path: String, authorization: String?, securityToken: String?, body: ByteArray): Put {
        val requestId = hex(12).uppercase()
        val signedWith = credentials.entries.firstOrNull { (id, c) ->
            authorization?.contains(id) == true && c.token == securityToken && c.expires > now()
        }
        if (signedWith == null) {
            log("OSS PUT /$path refused: no valid credential")
            return Put(
                requestId, null, "<?xml version=\"1.0\" encoding=\"UTF-8\"?><Error><Code>AccessDenied</Code>" +
                    "<Message>The OSS credential is invalid or expired.</Message><RequestId>$requestId</RequestId>" +
                    "<HostId>127.0.0.1</HostId></Error>"
            )
        }
        val key = key(path)
        objects[key] = body
        log("OSS PUT $key (${body.size} bytes)")
        return Put(requestId, MessageDigest.getInstance("MD5").digest(body).joinToString("") { "%02X".format(it) }, null)
    }

    @Synchronized
    fun get(path: String): ByteArray? = objects[key(path)]

    private fun key(path: String) = path.removePrefix("$BUCKET/")

    private fun hex(bytes: Int) = Accounts.hex(ByteArray(bytes).also { random.nextBytes(it) })

    companion object {
        /** The bucket that the app uploads to. */
        const val BUCKET = "example-bucket"
        const val LIFETIME = 60 * 60 * 1000L
    }
}
