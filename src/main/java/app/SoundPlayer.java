/*
 * Plays short WAV clips through five MMAPI Players, one per play method, each kept in a field and
 * reused across calls. loadSounds can create and prefetch all five up front; otherwise each play
 * method creates its player the first time it is called. Every play call stops its player, rewinds
 * it to 0 and starts it again, so a repeated call restarts the clip rather than overlapping it.
 * The class listens to each player, and playerUpdate turns ToolCanvas.toolsEnabled off when a clip
 * starts and back on when one reaches its end.
 */
package app;

import javax.microedition.media.Manager;
import javax.microedition.media.Player;
import javax.microedition.media.PlayerListener;

final class SoundPlayer implements PlayerListener
{
	public SoundPlayer(ToolCanvas drawTools) {}

    /**
     * All five start as null. Each is filled either by loadSounds or by the first call of its play
     * method, and is then reused.
     */
    private Player gunPlayer,riflePlayer,gunAltPlayer,smashPlayer,beepPlayer;

    /**
     * Restarts the smash clip; the other four play methods follow the same steps with their own
     * player and file.
     */
    public final void playSmashSound()
    {
        try
        {
            // Stopping first halts a clip that is still playing, so the rewind and start below
            // begin it again from the start.
            if (smashPlayer != null)
                smashPlayer.stop();
            try
            {
                // Create the player on demand if it was not loaded yet
                if (smashPlayer == null)
                {
                    smashPlayer = Manager.createPlayer(getClass().getResourceAsStream(
                            "/Sounds/newsound2.wav"), "audio/x-wav");
                }
                if (smashPlayer == null)
                {
                    return;
                }
                // A loop count of 1 plays the clip once. realize and prefetch bring the player to
                // PREFETCHED and return at once when it is already that far along, as after
                // loadSounds.
                smashPlayer.setLoopCount(1);
                smashPlayer.addPlayerListener(this);
                smashPlayer.realize();
                smashPlayer.prefetch();
                // Rewinding to 0 makes every call play from the beginning, including after an
                // earlier run reached its end.
                smashPlayer.setMediaTime(0);
                smashPlayer.start();
            }
            catch (Exception mex)
            {
                // A failure in creating or starting is logged and the method returns. The field
                // keeps whatever was assigned, so a later call creates a new player only if the
                // field is still null.
                System.out.println("MediaException in load sound on emulator==>"
                        + mex);
                return;
            }
        }
        catch (Exception mex)
        {
            // The outer catch covers a failure in stop(), which skips the restart for this call.
            System.out.println("play ex ==> in smash sound "
                    + mex);
        }
    }
    /**
     * Same steps with beepsound.wav; openTool in GameCanvas and the welcome screen's hand-off both
     * call it.
     */
    public final void playBeepSound()
    {
        try
        {
            if (beepPlayer != null)
                beepPlayer.stop();
            try
            {
                if (beepPlayer == null)
                {
                    beepPlayer = Manager.createPlayer(getClass().getResourceAsStream(
                            "/Sounds/beepsound.wav"), "audio/x-wav");
                }

                if (beepPlayer == null)
                {
                    return;
                }

                beepPlayer.setLoopCount(1);
                beepPlayer.addPlayerListener(this);
                beepPlayer.realize();
                beepPlayer.prefetch();
                beepPlayer.setMediaTime(0);
                beepPlayer.start();
            }
            catch (Exception mex)
            {
                System.out.println("MediaException in load sound on emulator==>"
                        + mex);
                return;
            }
        }
        catch (Exception mex)
        {
            System.out.println("play ex ==> in smash sound "
                    + mex);
        }
    }

    /**
     * Same restart steps, with gun.wav in gunPlayer.
     */
    public final void playGunSound()
    {
        try
        {
            if (gunPlayer != null)
                gunPlayer.stop();

            try
            {
                if (gunPlayer == null)
                {
                    gunPlayer = Manager.createPlayer(getClass().getResourceAsStream(
                            "/Sounds/gun.wav"), "audio/x-wav");
                }

                if (gunPlayer == null)
                {
                    return;
                }

                gunPlayer.setLoopCount(1);
                gunPlayer.addPlayerListener(this);
                gunPlayer.realize();
                gunPlayer.prefetch();
                gunPlayer.setMediaTime(0);
                gunPlayer.start();
            }
            catch (Exception mex)
            {
                System.out.println("MediaException in load sound on emulator==>"
                        + mex);
                return;
            }
        }
        catch (Exception mex)
        {
            System.out.println("play ex ==> in smash sound "
                    + mex);
        }
    }

    /**
     * Plays the same gun.wav as playGunSound but through its own Player, so stopping or rewinding
     * one does not touch the other.
     */
    public final void playGunAltSound()
    {
        try
        {
            if (gunAltPlayer != null)
                gunAltPlayer.stop();

            try
            {
                if (gunAltPlayer == null)
                {
                    gunAltPlayer = Manager.createPlayer(getClass().getResourceAsStream(
                            "/Sounds/gun.wav"), "audio/x-wav");
                }

                if (gunAltPlayer == null)
                {
                    return;
                }

                gunAltPlayer.setLoopCount(1);
                gunAltPlayer.addPlayerListener(this);
                gunAltPlayer.realize();
                gunAltPlayer.prefetch();
                gunAltPlayer.setMediaTime(0);
                gunAltPlayer.start();
            }
            catch (Exception mex)
            {
                System.out.println("MediaException in load sound on emulator==>"
                        + mex);
                return;
            }
        }
        catch (Exception mex)
        {
            System.out.println("play ex ==> in smash sound "
                    + mex);
        }
    }

    /**
     * Same restart steps, with rifle.wav in riflePlayer.
     */
    public final void playRifleSound()
    {
        try
        {
            if (riflePlayer != null)
                riflePlayer.stop();

            try
            {
                if (riflePlayer == null)
                {
                    riflePlayer = Manager.createPlayer(getClass().getResourceAsStream(
                            "/Sounds/rifle.wav"), "audio/x-wav");
                }

                if (riflePlayer == null)
                {
                    return;
                }

                riflePlayer.setLoopCount(1);
                riflePlayer.addPlayerListener(this);
                riflePlayer.realize();
                riflePlayer.prefetch();
                riflePlayer.setMediaTime(0);
                riflePlayer.start();
            }
            catch (Exception mex)
            {
                System.out.println("MediaException in load sound on emulator==>"
                        + mex);
                return;
            }
        }
        catch (Exception mex)
        {
            System.out.println("play ex ==> in smash sound "
                    + mex);
        }
    }

    /**
     * All five players are created first, then each non-null one is configured, realized and
     * prefetched, so its first play has less work left to do. One exception ends the whole method,
     * which leaves later players null or unprepared. Those players are then created or prepared on
     * demand by their play methods.
     */
    public final void loadSounds()
    {
        try
        {
            gunPlayer = Manager.createPlayer(getClass().getResourceAsStream(
                    "/Sounds/gun.wav"), "audio/x-wav");
            smashPlayer = Manager.createPlayer(getClass().getResourceAsStream(
                    "/Sounds/newsound2.wav"), "audio/x-wav");
            gunAltPlayer = Manager.createPlayer(getClass()
                    .getResourceAsStream("/Sounds/gun.wav"), "audio/x-wav");
            riflePlayer = Manager.createPlayer(getClass().getResourceAsStream(
                    "/Sounds/rifle.wav"), "audio/x-wav");
            beepPlayer = Manager.createPlayer(getClass().getResourceAsStream(
                    "/Sounds/beepsound.wav"), "audio/x-wav");

            if (gunPlayer != null)
            {
                gunPlayer.setLoopCount(1);
                gunPlayer.addPlayerListener(this);
                gunPlayer.realize();
                gunPlayer.prefetch();
            }
            if (smashPlayer != null)
            {
                smashPlayer.setLoopCount(1);
                smashPlayer.addPlayerListener(this);
                smashPlayer.realize();
                smashPlayer.prefetch();
            }
            if (gunAltPlayer != null)
            {
                gunAltPlayer.setLoopCount(1);
                gunAltPlayer.addPlayerListener(this);
                gunAltPlayer.realize();
                gunAltPlayer.prefetch();
            }
            if (riflePlayer != null)
            {
                riflePlayer.setLoopCount(1);
                riflePlayer.addPlayerListener(this);
                riflePlayer.realize();
                riflePlayer.prefetch();
            }
            if (beepPlayer != null)
            {
                beepPlayer.setLoopCount(1);
                beepPlayer.addPlayerListener(this);
                beepPlayer.realize();
                beepPlayer.prefetch();
            }
        }
        catch (Exception mex)
        {
            System.out.println("MediaException in load sound on emulator==>"
                    + mex);
        }
    }

    /*
     * (non-Javadoc)
     * @see javax.microedition.media.PlayerListener#playerUpdate(javax.microedition.media.Player, java.lang.String, java.lang.Object)
     */
    public final void playerUpdate(Player p, String e, Object obj)
    {
        // Only STARTED and END_OF_MEDIA change the flag, and other events such as STOPPED leave it
        // as it was. Every player reports here, so the flag follows whichever clip sent the last
        // of these two events.
        if (e == javax.microedition.media.PlayerListener.END_OF_MEDIA)
        {
            ToolCanvas.toolsEnabled = true;
        }
        else if (e == javax.microedition.media.PlayerListener.STARTED)
        {
            ToolCanvas.toolsEnabled = false;
        }
    }
}
