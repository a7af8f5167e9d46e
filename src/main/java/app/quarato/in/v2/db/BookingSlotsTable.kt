/*
 * Stores suggested time slots for each booking as rows of a booking id and a timestamp in one
 * SQLite table, and exposes reads, replacements and deletions as RxJava Singles. The companion
 * holds the schema and the create and upgrade steps. Each instance works on the writable database
 * taken from DbHelper when the instance is built. The work runs only when a Single is subscribed.
 * A null database makes every method yield zero or an empty list.
 */
package app.quarato.`in`.v2.db

import android.content.ContentValues
import android.content.Context
import android.database.Cursor
import android.database.sqlite.SQLiteDatabase

import app.quarato.`in`.utility.SingletonHolder
import app.quarato.`in`.utility.suggest_reschedule.BookingSlot
import app.quarato.`in`.utility.suggest_reschedule.IBookingSlotsStore

import rx.Single

class BookingSlotsTable private constructor(
        context: Context
) : IBookingSlotsStore {

  companion object : SingletonHolder<BookingSlotsTable, Context>(::BookingSlotsTable) {

    private const val TABLE_NAME = "BOOKING_SLOTS"
    private const val COL_BOOKING_ID = "BookingId"
    private const val COL_SLOT_TIMESTAMP = "SlotTimestamp"

    fun onCreate(database: SQLiteDatabase) {
      // There is no primary key or unique constraint, so the same booking and timestamp pair can
      // be stored more than once; "if not exists" makes repeat calls harmless.
      database.execSQL("create table if not exists $TABLE_NAME (" +
              "$COL_BOOKING_ID text," +
              "$COL_SLOT_TIMESTAMP integer)")
    }

    fun onUpgrade(db: SQLiteDatabase, oldVersion: Int, newVersion: Int) {
      // The table is created only on an upgrade whose target version is exactly 19; other target
      // versions leave it untouched.
      if (newVersion == 19) {
        onCreate(db)
      }
    }
  }

  private var database: SQLiteDatabase? = DbHelper.getInstance(context).writableDatabase

  override fun getSlotsFor(bookingId: String, from: Long, to: Long): Single<List<BookingSlot>> =
          Single.create<List<BookingSlot>> { subscriber ->
            var cursor: Cursor? = null
            try {
              // Both bounds are exclusive: with from 100 and to 200, slots at 100 and at 200 are
              // left out, and rows come back in ascending timestamp order.
              cursor = database?.query(
                      TABLE_NAME,
                      arrayOf(COL_BOOKING_ID, COL_SLOT_TIMESTAMP),
                      "$COL_BOOKING_ID = ? AND $COL_SLOT_TIMESTAMP > $from AND $COL_SLOT_TIMESTAMP < $to",
                      arrayOf(bookingId), null, null,
                      "$COL_SLOT_TIMESTAMP ASC"
              )
              val list = mutableListOf<BookingSlot>()
              // A null cursor or an empty result still emits an empty list rather than an error.
              if (cursor != null && cursor.count > 0 && cursor.moveToFirst()) {
                while (!cursor.isAfterLast) {
                  list.add(BookingSlot(
                          bookingId = cursor.getString(cursor.getColumnIndex(COL_BOOKING_ID)),
                          slotTimestamp = cursor.getLong(cursor.getColumnIndex(COL_SLOT_TIMESTAMP))
                  ))
                  cursor.moveToNext()
                }
              }
              subscriber.onSuccess(list)
            } catch (e: Exception) {
              subscriber.onError(e)
            } finally {
              // The cursor is closed on success and on failure alike, after onSuccess or onError
              // has been called.
              cursor?.close()
            }
          }

  override fun putSlotsFor(bookingId: String, bookingSlotsList: List<BookingSlot>?): Single<Int> =
          Single.defer {
            Single.just(bookingId)
                    .map {
                      // Existing slots of this booking are replaced by the new list
                      database?.delete(
                              TABLE_NAME,
                              "$COL_BOOKING_ID = ?",
                              arrayOf(it)
                      )
                      // The delete above has already run, so a null or empty list clears the
                      // booking's slots and returns 0.
                      if (bookingSlotsList.isNullOrEmpty()){
                        return@map 0
                      }
                      var isAdded = 0
                      bookingSlotsList.forEach { slot ->
                        val contentValues = ContentValues()
                        contentValues.put(COL_BOOKING_ID, slot.bookingId)
                        contentValues.put(COL_SLOT_TIMESTAMP, slot.slotTimestamp)
                        // The count goes up for each insert made on a non-null database; a null
                        // database leaves it at 0.
                        database?.insert(TABLE_NAME, null, contentValues)?.let {
                          isAdded = isAdded.inc()
                        }
                      }
                      isAdded
                    }
          }

  override fun clearAllSlots(): Single<Int> =
          Single.defer {
            // The emitted 1 only starts the chain; a null where clause deletes every row, and the
            // number of deleted rows is returned.
            Single.just(1)
                    .map {
                      database?.delete(
                              TABLE_NAME,
                              null,
                              null
                      ) ?: 0
                    }
          }

  override fun clearSlotsFor(bookingId: String): Single<Int> =
          Single.defer {
            Single.just(bookingId)
                    .map {
                      database?.delete(
                              TABLE_NAME,
                              "$COL_BOOKING_ID = ?",
                              arrayOf(it)
                      ) ?: 0
                    }
          }

  override fun clearSlotsForInactiveBookings(activeBookings: List<String>?): Single<Int> =
          Single.defer {
            Single.just(activeBookings)
                    .map {
                      // A null or empty list deletes nothing, rather than every row, and returns
                      // 0.
                      if (it.isNullOrEmpty()) {
                        return@map 0
                      }
                      // One placeholder is built per id, so three active bookings give BookingId
                      // NOT IN (?,?,?), and every row of any other booking is removed.
                      var queryString = "$COL_BOOKING_ID NOT IN (?"
                      for (i in 1 until it.size) {
                        queryString += ",?"
                      }
                      queryString += ")"
                      database?.delete(
                              TABLE_NAME,
                              queryString,
                              it.toTypedArray()
                      ) ?: 0
                    }
          }
}
