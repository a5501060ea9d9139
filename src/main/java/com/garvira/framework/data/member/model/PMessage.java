package com.garvira.framework.data.member.model;

import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;

import java.util.Date;

/**
 * A message kept for the member (table added at schema version 4); only the database helper
 * names it.
 */
@DatabaseTable(tableName = "message")
public class PMessage {

    @DatabaseField(generatedId = true)
    public int id;

    @DatabaseField
    public String type;

    @DatabaseField
    public String msg;

    @DatabaseField
    public Date createtime;
}
