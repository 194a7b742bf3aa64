/*
 * Creates hashers backed by SHA-256 message digests. The constructor builds one prototype digest,
 * records its output length and tests once whether it can be cloned. newHasher clones that
 * prototype when it can and otherwise creates a fresh digest by algorithm name, wrapping the
 * result in a MessageDigestHasher.
 */
package app.bytes;

import java.io.Serializable;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

/**
 * Hash function backed by a SHA-256 {@link MessageDigest}.
 */
final class Sha256Hasher extends HashFunction implements Serializable
{

  /** Whether the digest can be cloned instead of created anew. */
  private final boolean cloneable;

  /**
   * Underlying message digest.
   */
  private final MessageDigest digest;
  private final int digestLength;

  private final String name;

  Sha256Hasher(String name, String actualParam2)
  {
    this.name = "Hashing.sha256()";
    digest = newDigest("SHA-256");
    digestLength = digest.getDigestLength();
    cloneable = isCloneable(digest);
  }

  private static MessageDigest newDigest(String algorithmName)
  {
    try {
      return MessageDigest.getInstance(algorithmName);
    } catch (NoSuchAlgorithmException e) {
      // SHA-256 is required on every Java platform, so a missing algorithm is treated as an
      // impossible state.
      throw new AssertionError(e);
    }
  }

  private static boolean isCloneable(MessageDigest digest)
  {
    try {
      digest.clone();
      return true;
    } catch (CloneNotSupportedException e) {
      return false;
    }
  }

  @Override
  public final String toString()
  {
    return this.name;
  }

  @Override
  public final Hasher newHasher()
  {
    if (cloneable) {
      try {
        return new MessageDigestHasher((MessageDigest) this.digest.clone(), this.digestLength, null);
      } catch (CloneNotSupportedException e) {
        // falls through
      }
    }
    // Reached when cloning is unsupported or fails at run time; builds a fresh digest with the
    // same algorithm.
    return new MessageDigestHasher(newDigest(this.digest.getAlgorithm()), this.digestLength, null);
  }
}
