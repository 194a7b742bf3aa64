/*
 * Writes fields in a tagged layout. Each field starts with an int whose low 16 bits hold the field
 * id and whose high 16 bits hold the byte length. Variable-size values put 0xFFFF in the length
 * bits, followed by a length int that is filled in after the data. For a null value, the nullable
 * writers either skip the field or write a zero-length header, depending on writeNull. An object
 * is framed by beginObjectHeader and finishObjectHeader; the latter is called after all fields,
 * using the position the former returned.
 */
package parcel;

import android.os.Bundle;
import android.os.IBinder;
import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

public abstract class SafeParcelWriter {
   /**
    * Writes the header with all length bits set, then a 0 placeholder for the real length, and
    * returns the position just after the placeholder, where the data starts.
    */
   private static int beginVariableBlock(Parcel parcel, int fieldId) {
      // fieldId must fit in 16 bits, since any higher bits are lost in the all-ones upper half.
      parcel.writeInt(fieldId | -65536);
      parcel.writeInt(0);
      return parcel.dataPosition();
   }

   /**
    * Seeks back 4 bytes to the placeholder, writes the byte count since startPosition, then
    * restores the write position; for data running from 8 to 20, it writes 12 at position 4.
    */
   private static void endVariableBlock(Parcel parcel, int startPosition) {
      int dataPosition = parcel.dataPosition();
      parcel.setDataPosition(startPosition - 4);
      parcel.writeInt(dataPosition - startPosition);
      parcel.setDataPosition(dataPosition);
   }

   public static int beginObjectHeader(Parcel parcel) {
      // The fixed id 20293 marks the outer object header; the returned position must be passed to
      // finishObjectHeader.
      return beginVariableBlock(parcel, 20293);
   }

   public static void finishObjectHeader(Parcel parcel, int startPosition) {
      endVariableBlock(parcel, startPosition);
   }

   private static void writeHeader(Parcel parcel, int fieldId, int length) {
      // For example, fieldId 3 with length 4 gives 0x00040003; a length of 0xFFFF would collide
      // with the variable-block marker, and callers here pass only 0, 4 or 8.
      parcel.writeInt(fieldId | length << 16);
   }

   /**
    * Writes a length-prefixed item: a placeholder int, then the item's data, then the placeholder
    * is overwritten with the data's byte count. No field id is written.
    */
   private static void writeNestedParcelable(Parcel parcel, Parcelable parcelable, int parcelableFlags) {
      int dataPosition = parcel.dataPosition();
      // This 1 is overwritten below with the real size.
      parcel.writeInt(1);
      int dataPosition2 = parcel.dataPosition();
      parcelable.writeToParcel(parcel, parcelableFlags);
      int dataPosition3 = parcel.dataPosition();
      parcel.setDataPosition(dataPosition);
      parcel.writeInt(dataPosition3 - dataPosition2);
      parcel.setDataPosition(dataPosition3);
   }

   public static void writeBoolean(Parcel parcel, int fieldId, boolean value) {
      // A boolean takes a full 4-byte int: 1 for true, 0 for false.
      writeHeader(parcel, fieldId, 4);
      parcel.writeInt(value ? 1 : 0);
   }

   public static void writeBooleanObject(Parcel parcel, int fieldId, Boolean value, boolean writeNull) {
      if (value == null) {
         // With writeNull false, a null value writes nothing, so the field is absent; with true, a
         // zero-length header marks it as present but null.
         if (!writeNull) {
            return;
         }

         writeHeader(parcel, fieldId, 0);
      } else {
         writeHeader(parcel, fieldId, 4);
         parcel.writeInt(value ? 1 : 0);
      }
   }

   public static void writeByte(Parcel parcel, int fieldId, byte value) {
      writeHeader(parcel, fieldId, 4);
      // The byte is sign-extended to an int to fill the 4-byte slot.
      parcel.writeInt(value);
   }

   public static void writeBundle(Parcel parcel, int fieldId, Bundle value, boolean writeNull) {
      if (value == null) {
         if (!writeNull) {
            return;
         }

         writeHeader(parcel, fieldId, 0);
      } else {
         int startPosition = beginVariableBlock(parcel, fieldId);
         parcel.writeBundle(value);
         endVariableBlock(parcel, startPosition);
      }
   }

   public static void writeByteArray(Parcel parcel, int fieldId, byte[] value, boolean writeNull) {
      if (value == null) {
         if (!writeNull) {
            return;
         }

         writeHeader(parcel, fieldId, 0);
      } else {
         int startPosition = beginVariableBlock(parcel, fieldId);
         parcel.writeByteArray(value);
         endVariableBlock(parcel, startPosition);
      }
   }

   public static void writeByteArrayArray(Parcel parcel, int fieldId, byte[][] value, boolean writeNull) {
      if (value == null) {
         if (!writeNull) {
            return;
         }

         writeHeader(parcel, fieldId, 0);
      } else {
         int startPosition = beginVariableBlock(parcel, fieldId);
         int length = value.length;
         // The element count goes first, then each inner array through writeByteArray, all inside
         // one length-framed block.
         parcel.writeInt(length);

         for(int i = 0; i < length; ++i) {
            parcel.writeByteArray(value[i]);
         }

         endVariableBlock(parcel, startPosition);
      }
   }

   public static void writeDouble(Parcel parcel, int fieldId, double value) {
      writeHeader(parcel, fieldId, 8);
      parcel.writeDouble(value);
   }

   public static void writeDoubleObject(Parcel parcel, int fieldId, Double value, boolean writeNull) {
      if (value == null) {
         if (!writeNull) {
            return;
         }

         writeHeader(parcel, fieldId, 0);
      } else {
         writeHeader(parcel, fieldId, 8);
         parcel.writeDouble(value);
      }
   }

   public static void writeFloat(Parcel parcel, int fieldId, float value) {
      writeHeader(parcel, fieldId, 4);
      parcel.writeFloat(value);
   }

   public static void writeFloatArray(Parcel parcel, int fieldId, float[] value, boolean writeNull) {
      if (value == null) {
         if (!writeNull) {
            return;
         }

         writeHeader(parcel, fieldId, 0);
      } else {
         int startPosition = beginVariableBlock(parcel, fieldId);
         parcel.writeFloatArray(value);
         endVariableBlock(parcel, startPosition);
      }
   }

   public static void writeFloatObject(Parcel parcel, int fieldId, Float value, boolean writeNull) {
      if (value == null) {
         if (!writeNull) {
            return;
         }

         writeHeader(parcel, fieldId, 0);
      } else {
         writeHeader(parcel, fieldId, 4);
         parcel.writeFloat(value);
      }
   }

   public static void writeFloatList(Parcel parcel, int fieldId, List value, boolean writeNull) {
      if (value == null) {
         if (!writeNull) {
            return;
         }

         writeHeader(parcel, fieldId, 0);
      } else {
         int startPosition = beginVariableBlock(parcel, fieldId);
         int size = value.size();
         // The count is written first; each element is unboxed by the cast, so a null element
         // throws NullPointerException.
         parcel.writeInt(size);

         for(int i = 0; i < size; ++i) {
            parcel.writeFloat((Float)value.get(i));
         }

         endVariableBlock(parcel, startPosition);
      }
   }

   public static void writeIBinder(Parcel parcel, int fieldId, IBinder value, boolean writeNull) {
      if (value == null) {
         if (!writeNull) {
            return;
         }

         writeHeader(parcel, fieldId, 0);
      } else {
         int startPosition = beginVariableBlock(parcel, fieldId);
         parcel.writeStrongBinder(value);
         endVariableBlock(parcel, startPosition);
      }
   }

   public static void writeInt(Parcel parcel, int fieldId, int value) {
      writeHeader(parcel, fieldId, 4);
      parcel.writeInt(value);
   }

   public static void writeIntegerList(Parcel parcel, int fieldId, List value, boolean writeNull) {
      if (value == null) {
         if (!writeNull) {
            return;
         }

         writeHeader(parcel, fieldId, 0);
      } else {
         int startPosition = beginVariableBlock(parcel, fieldId);
         int size = value.size();
         // Same layout as writeFloatList: the count, then one int per element, where a null
         // element fails when it is unboxed.
         parcel.writeInt(size);

         for(int i = 0; i < size; ++i) {
            parcel.writeInt((Integer)value.get(i));
         }

         endVariableBlock(parcel, startPosition);
      }
   }

   public static void writeIntArray(Parcel parcel, int fieldId, int[] value, boolean writeNull) {
      if (value == null) {
         if (!writeNull) {
            return;
         }

         writeHeader(parcel, fieldId, 0);
      } else {
         int startPosition = beginVariableBlock(parcel, fieldId);
         parcel.writeIntArray(value);
         endVariableBlock(parcel, startPosition);
      }
   }

   public static void writeIntegerObject(Parcel parcel, int fieldId, Integer value, boolean writeNull) {
      if (value == null) {
         if (!writeNull) {
            return;
         }

         writeHeader(parcel, fieldId, 0);
      } else {
         writeHeader(parcel, fieldId, 4);
         parcel.writeInt(value);
      }
   }

   public static void writeShort(Parcel parcel, int fieldId, short value) {
      writeHeader(parcel, fieldId, 4);
      // A short also takes a 4-byte int slot.
      parcel.writeInt(value);
   }

   public static void writeLongArray(Parcel parcel, int fieldId, long[] value, boolean writeNull) {
      if (value == null) {
         if (!writeNull) {
            return;
         }

         writeHeader(parcel, fieldId, 0);
      } else {
         int startPosition = beginVariableBlock(parcel, fieldId);
         parcel.writeLongArray(value);
         endVariableBlock(parcel, startPosition);
      }
   }

   public static void writeLong(Parcel parcel, int fieldId, long value) {
      writeHeader(parcel, fieldId, 8);
      parcel.writeLong(value);
   }

   public static void writeLongObject(Parcel parcel, int fieldId, Long value, boolean writeNull) {
      if (value == null) {
         if (!writeNull) {
            return;
         }

         writeHeader(parcel, fieldId, 0);
      } else {
         writeHeader(parcel, fieldId, 8);
         parcel.writeLong(value);
      }
   }

   public static void writeParcelable(Parcel parcel, int fieldId, Parcelable value, int parcelableFlags, boolean writeNull) {
      if (value == null) {
         if (!writeNull) {
            return;
         }

         writeHeader(parcel, fieldId, 0);
      } else {
         int startPosition = beginVariableBlock(parcel, fieldId);
         // The object's data goes straight into the block, with no per-item length prefix of the
         // kind list and array items get.
         value.writeToParcel(parcel, parcelableFlags);
         endVariableBlock(parcel, startPosition);
      }
   }

   public static void writeStringArray(Parcel parcel, int fieldId, String[] value, boolean writeNull) {
      if (value == null) {
         if (!writeNull) {
            return;
         }

         writeHeader(parcel, fieldId, 0);
      } else {
         int startPosition = beginVariableBlock(parcel, fieldId);
         parcel.writeStringArray(value);
         endVariableBlock(parcel, startPosition);
      }
   }

   public static void writeString(Parcel parcel, int fieldId, String value, boolean writeNull) {
      if (value == null) {
         if (!writeNull) {
            return;
         }

         writeHeader(parcel, fieldId, 0);
      } else {
         int startPosition = beginVariableBlock(parcel, fieldId);
         parcel.writeString(value);
         endVariableBlock(parcel, startPosition);
      }
   }

   public static void writeStringList(Parcel parcel, int fieldId, List value, boolean writeNull) {
      if (value == null) {
         if (!writeNull) {
            return;
         }

         writeHeader(parcel, fieldId, 0);
      } else {
         int startPosition = beginVariableBlock(parcel, fieldId);
         parcel.writeStringList(value);
         endVariableBlock(parcel, startPosition);
      }
   }

   public static void writeParcelableList(Parcel parcel, int fieldId, List value, boolean writeNull) {
      if (value == null) {
         if (!writeNull) {
            return;
         }

         writeHeader(parcel, fieldId, 0);
      } else {
         int startPosition = beginVariableBlock(parcel, fieldId);
         int size = value.size();
         // The count comes first, then each item: a 0 int for null, or a length-prefixed item from
         // writeNestedParcelable.
         parcel.writeInt(size);

         for(int i = 0; i < size; ++i) {
            Parcelable item = (Parcelable)value.get(i);
            if (item == null) {
               parcel.writeInt(0);
            } else {
               // List items are always written with flags 0, while writeParcelableArray passes the
               // caller's flags.
               writeNestedParcelable(parcel, item, 0);
            }
         }

         endVariableBlock(parcel, startPosition);
      }
   }

   public static void writeParcelableArray(Parcel parcel, int fieldId, Parcelable[] value, int parcelableFlags, boolean writeNull) {
      if (value == null) {
         if (!writeNull) {
            return;
         }

         writeHeader(parcel, fieldId, 0);
      } else {
         int startPosition = beginVariableBlock(parcel, fieldId);
         int length = value.length;
         parcel.writeInt(length);

         for(int i = 0; i < length; ++i) {
            Parcelable item = value[i];
            if (item == null) {
               parcel.writeInt(0);
            } else {
               writeNestedParcelable(parcel, item, parcelableFlags);
            }
         }

         endVariableBlock(parcel, startPosition);
      }
   }
}
