import javax.microedition.rms.RecordStore;

/**
 * Keeps the best-scores record, the string that loadScores reads, as record 1 of the phone's
 * record store.
 */
public class SaveGame {
	static final String STORE = "Guitar666";

	/**
	 * Returns the saved record, or null while nothing is saved or the store cannot be read.
	 */
	public static String getGameData() {
		try
		{
			RecordStore rs = RecordStore.openRecordStore(STORE, true);
			String data = null;
			if(rs.getNumRecords() > 0) data = new String(rs.getRecord(1), "UTF-8");
			rs.closeRecordStore();
			return data;
		}
		catch(Exception e)
		{
			System.out.println("Here is an exception in reading Game data"+e);
			return null;
		}
	}

	/**
	 * Replaces the saved record with data.
	 */
	public static void saveGame(String data) {
		try
		{
			RecordStore rs = RecordStore.openRecordStore(STORE, true);
			byte[] b = data.getBytes("UTF-8");
			if(rs.getNumRecords() > 0) rs.setRecord(1, b, 0, b.length);
			else rs.addRecord(b, 0, b.length);
			rs.closeRecordStore();
		}
		catch(Exception e)
		{
			System.out.println("Here is an exception in saving Game data"+e);
		}
	}
}
