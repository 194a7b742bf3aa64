/*
 * Room access to the user_local_setting table: inserts replace any conflicting row, getValue reads
 * one value by input_key, and deleteValue removes every row with that key.
 */
package com.lanmerex.config.dao;

import androidx.room.Dao;
import androidx.room.Insert;
import androidx.room.OnConflictStrategy;
import androidx.room.Query;

import com.lanmerex.config.data.UserDataSetting;

@Dao
public interface UserDataDao {
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    void insertUserSetting(UserDataSetting setting);

    @Query("SELECT value FROM user_local_setting WHERE input_key = :key LIMIT 1")
    String getValue(String key);

    @Query("DELETE FROM user_local_setting WHERE input_key = :key")
    void deleteValue(String key);
}
