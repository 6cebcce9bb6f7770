package tv.zenmetor.smartlib.player;

import android.media.MediaPlayer;

import com.cytevan.ads.AdsPlayerLegacy;
import com.cytavex.player.LgyPlayer;

import tv.zenmetor.smartlib.engine.manager.LoggerManager;

public class CytavexPlayerWrapper
{
    public com.cytavex.hss.HSSPlayer hssPlayer;
    public com.cytevan.ads.AdsPlayerLegacy adsPlayer;

    /**
     * Exactly one of the two player fields is set; with any other object both stay null and every
     * getter returns 0 or false.
     */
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
        // Duration is 0 for a stream flagged by the first check, and the player's reported length
        // otherwise.
        double ret = 0;

        if(hssPlayer != null)
        {
            long buffered = hssPlayer.h0();
            if(hssPlayer.B0())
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
            long buffered = adsPlayer.h();
            if(adsPlayer.t())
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
        // The flag selects which player value supplies the current position.
        double ret = 0;

        if(hssPlayer != null)
        {
            long buffered = 0;
            if(hssPlayer.B0())
            {
                buffered = hssPlayer.k0();
            }
            else
            {
                buffered = hssPlayer.p0();
            }
            ret = (double)buffered;
        }
        else if(adsPlayer != null)
        {
            long buffered = 0;
            if(adsPlayer.t())
            {
                buffered = adsPlayer.i();
            }
            else
            {
                buffered = adsPlayer.k();
            }
            ret = (double)buffered;
        }

        return ret;
    }

    public boolean isBuffering()
    {
        if(hssPlayer != null)
        {
            return hssPlayer.C0();
        }
        else if(adsPlayer != null)
        {
            return adsPlayer.u();
        }

        // With no player attached, the player is treated as neither buffering nor paused.
        return false;
    }

    public boolean isPaused()
    {
        if(hssPlayer != null)
        {
            return hssPlayer.D0();
        }
        else if(adsPlayer != null)
        {
            return adsPlayer.v();
        }

        return false;
    }

    /**
     * Null unregisters every listener. A non-null object must implement all six interfaces, or a
     * cast fails.
     */
    public void setListener(Object listener)
    {
        if(hssPlayer != null)
        {
            hssPlayer.i1((MediaPlayer.OnBufferingUpdateListener) listener);
            hssPlayer.j1((MediaPlayer.OnCompletionListener) listener);
            hssPlayer.k1((MediaPlayer.OnErrorListener) listener);
            hssPlayer.l1((MediaPlayer.OnInfoListener) listener);
            hssPlayer.f1((LgyPlayer.ExtraInfoListener) listener);
            hssPlayer.a1((LgyPlayer.AdaptiveStreamingListener) listener);
        }
        else if(adsPlayer != null)
        {
            adsPlayer.e0((MediaPlayer.OnBufferingUpdateListener) listener);
            adsPlayer.f0((MediaPlayer.OnCompletionListener) listener);
            adsPlayer.g0((MediaPlayer.OnErrorListener) listener);
            adsPlayer.h0((MediaPlayer.OnInfoListener) listener);
            adsPlayer.Z((LgyPlayer.ExtraInfoListener) listener);
            adsPlayer.U((LgyPlayer.AdaptiveStreamingListener) listener);
        }
    }
}
