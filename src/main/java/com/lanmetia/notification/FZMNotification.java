/*
 * Holds one scheduled notification, in a binary form that LocalPushNotification writes to and
 * reads from its data file. readFrom consumes the fields in exactly the order writeTo emits them.
 * A field added, removed or moved in one method must change in the other too, or every later
 * record in the file is misread.
 */
package com.lanmetia.notification;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;

public class FZMNotification {

	public String mTodoKey = "";
	public String mMessage = "";
	public String mDesc = "";
	public String mUserData = "";
	public String entry = "";
	public String pkg = "";
	/**
	 * The scheduler uses 0 for a single firing at triggerTime and 1 for a repeat every mInterval
	 * seconds.
	 */
	public int mode = 0;
	public int mInterval = 0;
	public long triggerTime = 0L;
	public int year, month, day, hour, minute, second;
	/**
	 * The scheduler and receiver require positive date parts for an end time, so these -1 defaults
	 * mean no end.
	 */
	public int endYear = -1; public int endMonth = -1; public int endDay = -1;
	public int endHour = -1; public int endMinute = -1; public int endSecond = -1;
	
	public void readFrom(DataInputStream inputStream) throws IOException {
		mTodoKey = inputStream.readUTF();
		mMessage = inputStream.readUTF();
		mDesc = inputStream.readUTF();
		mUserData = inputStream.readUTF();
		entry = inputStream.readUTF();
		pkg = inputStream.readUTF();
		mode = inputStream.readInt();
		mInterval = inputStream.readInt();
		triggerTime = inputStream.readLong();
		year = inputStream.readInt();
		month = inputStream.readInt();
		day = inputStream.readInt();
		hour = inputStream.readInt();
		minute = inputStream.readInt();
		second = inputStream.readInt();
		endYear = inputStream.readInt();
		endMonth = inputStream.readInt();
		endDay = inputStream.readInt();
		endHour = inputStream.readInt();
		endMinute = inputStream.readInt();
		endSecond = inputStream.readInt();
	}
	
	public void writeTo(DataOutputStream outputStream) throws IOException {
		// writeUTF cannot encode null, so every string field must be non-null before saving; the
		// empty-string defaults cover fields left unset.
		outputStream.writeUTF(mTodoKey);
		outputStream.writeUTF(mMessage);
		outputStream.writeUTF(mDesc);
		outputStream.writeUTF(mUserData);
		outputStream.writeUTF(entry);
		outputStream.writeUTF(pkg);
		outputStream.writeInt(mode);
		outputStream.writeInt(mInterval);
		outputStream.writeLong(triggerTime);
		outputStream.writeInt(year);
		outputStream.writeInt(month);
		outputStream.writeInt(day);
		outputStream.writeInt(hour);
		outputStream.writeInt(minute);
		outputStream.writeInt(second);
		outputStream.writeInt(endYear);
		outputStream.writeInt(endMonth);
		outputStream.writeInt(endDay);
		outputStream.writeInt(endHour);
		outputStream.writeInt(endMinute);
		outputStream.writeInt(endSecond);
	}
	
}
