package stubs.server;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

/**
 * The stand-in server's records, kept in memory: named collections of JSON records, loaded from
 * the data file at start, plus the bytes of uploaded files by their pid.
 */
public class Store {

    private final Map<String, List<JSONObject>> collections = new HashMap<>();
    private final Map<String, byte[]> files = new HashMap<>();
    private long lastId;

    public Store(JSONObject data) {
        for (String name : data.keySet()) {
            List<JSONObject> records = all(name);
            JSONArray array = data.getJSONArray(name);
            for (int i = 0; i < array.size(); i++) {
                JSONObject record = array.getJSONObject(i);
                records.add(record);
                try {
                    lastId = Math.max(lastId, Long.parseLong(record.getString("id")));
                } catch (NumberFormatException e) {
                    // ids that are not numbers take no part in numbering new records
                }
            }
        }
    }

    public List<JSONObject> all(String collection) {
        List<JSONObject> records = collections.get(collection);
        if (records == null) {
            records = new ArrayList<>();
            collections.put(collection, records);
        }
        return records;
    }

    /** The first record whose field has the value (compared as text), or null. */
    public JSONObject find(String collection, String field, Object value) {
        if (value == null) {
            return null;
        }
        for (JSONObject record : all(collection)) {
            if (String.valueOf(value).equals(record.getString(field))) {
                return record;
            }
        }
        return null;
    }

    /** Stores the record under a new id and returns it. */
    public JSONObject add(String collection, JSONObject record) {
        record.put("id", String.valueOf(++lastId));
        all(collection).add(record);
        return record;
    }

    public boolean remove(String collection, JSONObject record) {
        for (Iterator<JSONObject> it = all(collection).iterator(); it.hasNext(); ) {
            if (it.next() == record) {
                it.remove();
                return true;
            }
        }
        return false;
    }

    public void putFile(String pid, byte[] content) {
        files.put(pid, content);
    }

    public byte[] getFile(String pid) {
        return files.get(pid);
    }
}
