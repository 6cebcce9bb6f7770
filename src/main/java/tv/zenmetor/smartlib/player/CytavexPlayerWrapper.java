/*
 * Gives one interface over two player types, using whichever of the two the constructor was given.
 * Each method checks hssPlayer first, then adsPlayer, and returns 0 or false when neither is set.
 * When the duration is not positive, position comes from a second getter on each player.
 */
package tv.zenmetor.smartlib.player;

import android.media.MediaPlayer;

import com.cytevan.ads.AdsPlayerLegacy;
import com.cytavex.player.LgyPlayer;

import tv.zenmetor.smartlib.engine.manager.LoggerManager;

public class CytavexPlayerWrapper
{
    /**
     * At most one of the two fields is set; an object of any other type leaves both null.
     */
    public com.cytavex.hss.HSSPlayer hssPlayer;
    public com.cytevan.ads.AdsPlayerLegacy adsPlayer;

    public CytavexPlayerWrapper(Object player)
    {
        LoggerManager.getInstance().info("BpkCytavexPlayerWrapper", "Player wrapper initialized with " + player);

        if(player instanceof com.cytavex.hss.HSSPlayer)
        {
            hssPlayer = (com.cytavex.hss.HSSPlayer) player;
        }
        else if(player instanceof AdsPlayerLegacy)
        {
            adsPlayer = (AdsPlayerLegacy)player;
        }
    }

    public double getDuration()
    {
        double ret = 0;

        if(hssPlayer != null)
        {
            // getDurationUs is divided by 1000, so 90000000 becomes 90000, while adsPlayer's
            // duration is used as is.
            long buffered = hssPlayer.getDurationUs() / 1000;
            // Any value of zero or less is reported as 0.
            if(hssPlayer.getDurationUs() <= 0)
            {
                ret = (double)0;
            }
            else
            {
                ret = (double)buffered;
            }
        }
        else if(adsPlayer != null)
        {
            long buffered = adsPlayer.getDuration();
            if(adsPlayer.getDuration() <= 0)
            {
                ret = (double)0;
            }
            else
            {
                ret = (double)buffered;
            }
        }

        return ret;
    }

    public double getPosition()
    {
        double ret = 0;

        if(hssPlayer != null)
        {
            long buffered = 0;
            // With no positive duration, getCurrentPosition2 is read instead of
            // getCurrentPosition.
            if(hssPlayer.getDurationUs() <= 0)
            {
                buffered = hssPlayer.getCurrentPosition2();
            }
            else
            {
                buffered = hssPlayer.getCurrentPosition();
            }
            ret = (double)buffered;
        }
        else if(adsPlayer != null)
        {
            long buffered = 0;
            // With no positive duration, getLiveEdge is read instead of getPosition.
            if(adsPlayer.getDuration() <= 0)
            {
                buffered = adsPlayer.getLiveEdge();
            }
            else
            {
                buffered = adsPlayer.getPosition();
            }
            ret = (double)buffered;
        }

        return ret;
    }

    public boolean isBuffering()
    {
        if(hssPlayer != null)
        {
            return hssPlayer.isEngineBuffering();
        }
        else if(adsPlayer != null)
        {
            return adsPlayer.getState() == com.cytavex.hss.PlayerState.BUFFERING;
        }

        return false;
    }

    public boolean isPaused()
    {
        if(hssPlayer != null)
        {
            return hssPlayer.getPlayerState() == com.cytavex.hss.PlayerState.OPEN;
        }
        else if(adsPlayer != null)
        {
            return adsPlayer.isPaused();
        }

        return false;
    }

    /**
     * Each cast needs listener to implement all six interfaces or be null; any other object throws
     * ClassCastException.
     */
    public void setListener(Object listener)
    {
        if(hssPlayer != null)
        {
            hssPlayer.setBufferingUpdateListener((MediaPlayer.OnBufferingUpdateListener) listener);
            hssPlayer.setCompletionListener((MediaPlayer.OnCompletionListener) listener);
            hssPlayer.setErrorListener((MediaPlayer.OnErrorListener) listener);
            hssPlayer.setInfoListener((MediaPlayer.OnInfoListener) listener);
            hssPlayer.setExtraInfoListener((LgyPlayer.ExtraInfoListener) listener);
            hssPlayer.setAdaptiveStreamingListener((LgyPlayer.AdaptiveStreamingListener) listener);
        }
        else if(adsPlayer != null)
        {
            adsPlayer.setBufferingListener((MediaPlayer.OnBufferingUpdateListener) listener);
            adsPlayer.setCompletionListener((MediaPlayer.OnCompletionListener) listener);
            adsPlayer.setErrorListener((MediaPlayer.OnErrorListener) listener);
            adsPlayer.setInfoListener((MediaPlayer.OnInfoListener) listener);
            adsPlayer.setExtraInfoListener((LgyPlayer.ExtraInfoListener) listener);
            adsPlayer.setAdaptiveStreamingListener((LgyPlayer.AdaptiveStreamingListener) listener);
        }
    }
}
