/*
 * Brings the local followed-user table up to date with the server in incremental pages. Each pass
 * asks the sync service for changes since a stored cursor, writes added users into the
 * FollowedUser table and deletes removed ones, then saves the response's modified time as the new
 * cursor in per-user shared preferences. Passes repeat until a page comes back with no additions
 * and no removals. The method returns null on every path, so callers see the result only through
 * the database.
 */
package com.daltatec.muochi.network.sync;

import android.app.Activity;
import android.content.SharedPreferences;

import com.j256.ormlite.dao.Dao;
import com.daltatec.muochi.App;
import com.daltatec.muochi.core.LocalSession;
import com.daltatec.muochi.core.User;
import com.daltatec.muochi.network.BaseRequest;
import com.daltatec.muochi.orm.DatabaseHelper;
import com.daltatec.muochi.ui.atFriends.FollowedUser;
import com.daltatec.muochi.ui.atFriends.PinYinUtil;
import com.daltatec.muochi.utils.CrashReporter;

import java.sql.SQLException;
import java.util.ArrayList;
import java.util.List;

public class SyncFollowedUserRequest extends BaseRequest<SyncFollowedUserRequest.Response,SyncService> {
    private String TAG="SyncFollowedUserRequest";
    /**
     * Cursor sent as the since query value; loadDataFromNetwork replaces it with the stored value
     * before the first call and with each page's modified time after it.
     */
    private int since=0;

    public SyncFollowedUserRequest(int since) {
        super(Response.class,SyncService.class);
        this.since=since;
    }

    @Override
    public Response loadDataFromNetwork() throws Exception {

        DatabaseHelper helper= DatabaseHelper.getHelper(App.getInstance().getApplicationContext());
        // The preferences file name includes the logged-in user id, so each account keeps its own
        // cursor under the FollowedUserRequest key.
        SharedPreferences prefs = App.getInstance().getApplicationContext().getSharedPreferences("mochi" + LocalSession.getInstance().getUserId(), Activity.MODE_PRIVATE);
        // The stored cursor, or 0 when none has been saved yet, takes the place of the constructor
        // argument.
        since=prefs.getInt("FollowedUserRequest", 0);
        if(helper==null||helper.isOpen()==false){
            helper=DatabaseHelper.getHelper(App.getInstance().getApplicationContext());
        }

        List<User> removedUser=new ArrayList<>();
        List<User> addedUser=new ArrayList<>();
        // fetch changes page by page until the server reports nothing new
        do{
        removedUser.clear();
        addedUser.clear();

        Response response=getService().followed(since);
            if(response==null){
                // A null response ends the sync before anything is written, leaving both the table
                // and the cursor as they were.
                return null;
            }
        addedUser=response.getAdded();
        removedUser=response.getRemoved();
        Dao<FollowedUser,Integer> userDao;
        try
        {
            userDao=helper.getDao(FollowedUser.class);
        } catch (SQLException e){
            // The error ends the sync, so this page is not stored and the cursor is
            // not advanced.
            CrashReporter.logException(e);
            throw e;
        }
        // Each added user becomes a FollowedUser row; createOrUpdate overwrites a row that is
        // already stored instead of adding a second one.
        if(addedUser!=null && addedUser.size()>0) {
            for (User user : addedUser) {
                try {
                    FollowedUser followedUser = new FollowedUser();
                    followedUser.setUserAvatar(user.getFace());
                    followedUser.setFamous(user.is_famous());
                    followedUser.setUserID(user.getId());
                    followedUser.setUserName(user.getName());
                    followedUser.setIsAdmin(user.isAdmin());
                    followedUser.setUserNamePy(PinYinUtil.getPinYin(user.getName()));
                    userDao.createOrUpdate(followedUser);

                } catch (SQLException e){
                    // A failed row is logged and skipped; the rest of the page is still applied,
                    // and the cursor still moves past this page.
                    CrashReporter.logException(e);
                }
            }
        }
        if(removedUser!=null&&removedUser.size()>0) {
            for (User user : removedUser) {
                try {
                    FollowedUser followedUser = new FollowedUser();
                    followedUser.setUserID(user.getId());
                    // The stub carries only the user ID, which is all the delete is given to find
                    // the row.
                    userDao.delete(followedUser);

                } catch (SQLException e){
                    CrashReporter.logException(e);
                }
            }
        }

            since=response.getModified_time();
            // commit writes the cursor synchronously after every page, so a later run resumes from
            // the last finished page. For example, if pages end at times 100 and 200 and the third
            // call fails, the next run sends since=200.
            prefs.edit().putInt("FollowedUserRequest",since).commit();
        }while((addedUser!=null&&addedUser.size()>0)||(removedUser!=null&&removedUser.size()>0));
        return null;

    }


    /**
     * Body of the sync endpoint: modified_time becomes the next cursor, and added and removed hold
     * the user changes in this page.
     */
    public static class Response {
        public int modified_time;
        public List<User> added;
        public  List<User> removed;


        public int getModified_time() {
            return modified_time;
        }

        public void setModified_time(int modified_time) {
            this.modified_time = modified_time;
        }

        public List<User> getAdded() {
            return added;
        }

        public void setAdded(List<User> added) {
            this.added = added;
        }

        public List<User> getRemoved() {
            return removed;
        }

        public void setRemoved(List<User> removed) {
            this.removed = removed;
        }
    }
}
