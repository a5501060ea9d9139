/*
 * Holds the one shared PlayService reference in an eagerly created static instance. It stays null
 * until assigned.
 */
package app.service.holder;

import com.garvira.fennodex.util.play.PlayService;

import java.util.ArrayList;

public class PlayServiceHolder {

	public PlayServiceHolder() {
		new ArrayList<>();
	}

	public PlayService playService;
	public static class SingletonHolder{
		public static PlayServiceHolder instance = new PlayServiceHolder();
	}
}
